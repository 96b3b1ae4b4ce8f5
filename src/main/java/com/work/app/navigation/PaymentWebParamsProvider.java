/*
 * Creates a Koin parameter holder for a payment web screen from a WebViewBundle and a
 * PaymentWebBundle; invoke passes the web bundle first and the payment bundle's screenBundle
 * second.
 */
package com.work.app.navigation;

import com.work.app.model.WebViewBundle;
import com.work.app.ui.paymentWebFlow.PaymentWebDestination;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class PaymentWebParamsProvider implements Function0 {

    public final int selector;
    public final WebViewBundle webBundle;
    public final PaymentWebDestination.PaymentWebBundle paymentBundle;

    /**
     * The selector is the last argument, after both bundles.
     */
    public PaymentWebParamsProvider(WebViewBundle webViewBundle, PaymentWebDestination.PaymentWebBundle paymentWebBundle, int i) {
        this.selector = i;
        this.webBundle = webViewBundle;
        this.paymentBundle = paymentWebBundle;
    }

    @Override
    public final Object invoke() {
        // screenBundle is read only when invoke runs, so a null paymentBundle fails at that point
        // with NullPointerException, not at construction; both selector branches build the same
        // two-value holder.
        return this.selector != 0
                ? ParametersHolderKt.parametersOf(webBundle, paymentBundle.screenBundle)
                : ParametersHolderKt.parametersOf(webBundle, paymentBundle.screenBundle);
    }
}
