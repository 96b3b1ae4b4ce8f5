/*
 * Supplies values and actions for the verification email fragment: types 0 and 1 return the pixel
 * sizes of two dimension resources, type 2 builds parameters from the fragment's view model
 * arguments, and any other type closes through the view model.
 */
package verificationemail;

import com.work.app.ui.verificationFlow.email.VerificationEmailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class VerificationEmailLambda implements Function0 {
    public final int type;
    public final VerificationEmailFragment fragment;

    public VerificationEmailLambda(VerificationEmailFragment verificationEmailFragment, int i) {
        this.type = i;
        this.fragment = verificationEmailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        int i2 = VerificationEmailFragment.DEFAULT_FLAG;
        VerificationEmailFragment verificationEmailFragment = this.fragment;
        switch (i) {
            case 0:
                // Sizes are read from the fragment's resources at call time, so the fragment must
                // be attached when this runs.
                return Integer.valueOf(verificationEmailFragment.getResources().getDimensionPixelSize(com.olimp.app.R.dimen.normalSpace));
            case 1:
                return Integer.valueOf(verificationEmailFragment.getResources().getDimensionPixelSize(com.olimp.app.R.dimen.clear_button_width));
            case 2:
                return ParametersHolderKt.a(verificationEmailFragment.viewModelArgs);
            case 3:
                // Type 3 and every higher type share the same action and both reach onCloseClicked
                // through getRequireViewModel.
                verificationEmailFragment.getRequireViewModel().onCloseClicked();
                return Unit.INSTANCE;
            default:
                verificationEmailFragment.getRequireViewModel().onCloseClicked();
                return Unit.INSTANCE;
        }
    }
}
