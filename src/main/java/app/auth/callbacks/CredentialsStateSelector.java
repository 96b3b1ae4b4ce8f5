/*
 * Reads the component's state anew on each invoke, so the returned text follows edits made after
 * this object was created.
 */
package app.auth.callbacks;

import com.work.app.ui.authorization.flows.sign_in.credentials.RealCredentialsSignInComponent;

import kotlin.jvm.functions.Function0;

/**
 * Reads the current text of one of the sign-in component's inputs, chosen by {@code kind}.
 */
public final class CredentialsStateSelector implements Function0 {

    public final int kind;
    public final RealCredentialsSignInComponent component;

    public CredentialsStateSelector(RealCredentialsSignInComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object invoke() {
        // Kind 0 selects the password input, and every other kind, negatives included, selects the
        // login input.
        return switch (kind) {
            case 0 -> component.state.getValue().passwordInput.currentState().text;
            default -> component.state.getValue().loginInput.currentState().text;
        };
    }
}
