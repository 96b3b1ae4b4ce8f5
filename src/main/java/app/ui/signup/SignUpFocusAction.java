/*
 * Action that clears focus in the Compose FocusManager without forcing it, then submits the phone
 * number through the sign-up component; every kind does the same.
 */
package app.ui.signup;

import androidx.compose.ui.focus.FocusManager;

import com.work.app.ui.authorization.flows.sign_up.phone.RealPhoneSignUpComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignUpFocusAction implements Function0 {
    public final int kind;
    public final RealPhoneSignUpComponent component;
    public final FocusManager focusManager;

    public SignUpFocusAction(FocusManager focusManager, RealPhoneSignUpComponent component, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Focus is cleared before submitPhone runs, and passing false means the clear is
                // not forced.
                this.focusManager.clearFocus(false);
                this.component.submitPhone();
                return Unit.INSTANCE;
            default:
                this.focusManager.clearFocus(false);
                this.component.submitPhone();
                return Unit.INSTANCE;
        }
    }
}
