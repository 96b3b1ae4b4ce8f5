/*
 * Turns a UI event into a component call. Each invoke clears focus first, then calls one of the
 * component's click handlers, and returns Unit.
 */
package app.auth.callbacks;

import androidx.compose.ui.focus.FocusManager;

import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears focus, then forwards a click to the credentials sign-in component.
 */
public final class FocusAndSignInAction implements Function0 {

    public final int kind;
    public final FocusManager focusManager;
    public final CredentialsSignInComponent component;

    public FocusAndSignInAction(FocusManager focusManager, CredentialsSignInComponent component, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.component = component;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls onForgotPasswordClick, and any other kind calls onBackClick.
        switch (kind) {
            case 0 -> {
                // Focus is cleared before the component reacts. The false argument is clearFocus's
                // force flag, so an element that has captured focus may keep it.
                this.focusManager.clearFocus(false);
                this.component.onForgotPasswordClick();
                return Unit.INSTANCE;
            }
            default -> {
                this.focusManager.clearFocus(false);
                this.component.onBackClick();
                return Unit.INSTANCE;
            }
        }
    }
}
