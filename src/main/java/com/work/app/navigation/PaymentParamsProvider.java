/*
 * Creates a Koin parameter holder from a payments bundle; invoke returns
 * parametersOf(bundle.paymentBundle) for any selector value, reading the field only when invoke
 * runs.
 */
package com.work.app.navigation;

import com.work.app.ui.paymentFlow.PaymentsDestination;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class PaymentParamsProvider implements Function0 {

    public final int selector;
    public final PaymentsDestination.PaymentsBundle bundle;

    /**
     * Bundle first and selector last, as in the other providers.
     */
    public PaymentParamsProvider(PaymentsDestination.PaymentsBundle paymentsBundle, int i) {
        this.selector = i;
        this.bundle = paymentsBundle;
    }

    @Override
    public final Object invoke() {
        return this.selector != 0
                ? ParametersHolderKt.parametersOf(bundle.paymentBundle)
                : ParametersHolderKt.parametersOf(bundle.paymentBundle);
    }
}
