/*
 * Clears focus and then sends a back click to the phone sign-in component. actionType selects a
 * branch, but both branches run the same two steps, so every value gives the same result.
 */
package app.signin;

import androidx.compose.ui.focus.FocusManager;

import com.work.app.ui.authorization.flows.sign_in.phone.PhoneMessageSignInComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneSignInFocusAction implements Function0 {
    public final int actionType;
    public final FocusManager focusManager;
    public final PhoneMessageSignInComponent component;

    public PhoneSignInFocusAction(FocusManager focusManager, PhoneMessageSignInComponent component, int actionType) {
        this.actionType = actionType;
        this.focusManager = focusManager;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0: {
                // Focus is cleared before onBackClick. With force set to false, focus held by a
                // component that has captured it is left in place.
                focusManager.clearFocus(false);
                component.onBackClick();
                return Unit.INSTANCE;
            }
            default: {
                focusManager.clearFocus(false);
                component.onBackClick();
                return Unit.INSTANCE;
            }
        }
    }
}
