/*
 * Performs one of several actions tied to a phone-verification fragment, chosen by the kind value
 * fixed at construction. It is exposed as a no-argument Kotlin function, so it can be passed
 * wherever a Function0 is expected. Each call reads the stored fragment and does one of three
 * things: returns a value built from its viewModelParams, forwards a close click to its phone view
 * model, or opens a country-selection dialog whose choice is routed back to that view model.
 */
package app.callbacks3;

import com.work.app.model.SelectCountryBundle;
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR;
import com.work.app.ui.verificationFlow.phone.VerificationPhoneFragment;
import com.work.app.ui.verificationFlow.phone.VerificationPhoneViewModel;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class VerificationPhoneAction implements Function0 {

    /**
     * Selects the branch in invoke: 0 returns a value, 1 and 2 both close, and any other number
     * opens the country dialog.
     */
    public final int kind;

    public final VerificationPhoneFragment fragment;

    public VerificationPhoneAction(VerificationPhoneFragment verificationPhoneFragment, int kind) {
        this.kind = kind;
        this.fragment = verificationPhoneFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int position;
        VerificationPhoneFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                position = VerificationPhoneFragment.defaultPosition;
                // Only this branch returns something other than Unit, so a caller built with kind
                // 0 must expect that result.
                return ParametersHolderKt.a(fragment.viewModelParams);
            case 1:
                position = VerificationPhoneFragment.defaultPosition;
                fragment.getPhoneViewModel().onCloseClicked();
                return Unit.INSTANCE;
            case 2:
                position = VerificationPhoneFragment.defaultPosition;
                fragment.getPhoneViewModel().onCloseClicked();
                return Unit.INSTANCE;
            default:
                position = VerificationPhoneFragment.defaultPosition;
                VerificationPhoneViewModel phoneViewModel = fragment.getPhoneViewModel();
                // getClass throws NullPointerException here if the fragment returns no phone view
                // model, before any dialog object is created.
                phoneViewModel.getClass();
                ComposeDialogRoutingBridge instance = ComposeDialogRoutingBridge.INSTANCE;
                // The bundle pairs a handler bound to the same view model with the country
                // currently held by phoneInfoRepository, so the dialog starts from that country.
                SelectCountryBundle selectCountryBundle = new SelectCountryBundle(new VerificationPhoneUpdateHandler(phoneViewModel, 0), phoneViewModel.phoneInfoRepository.getCountry());
                ComposeDialogRoutingBridge.showDialogOnLastHost(instance, new SelectCountryCDR(selectCountryBundle));
                return Unit.INSTANCE;
        }
    }
}
