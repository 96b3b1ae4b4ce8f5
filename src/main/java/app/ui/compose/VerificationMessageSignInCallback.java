/*
 * Turns a VerificationMessageSignInComponent into a no-argument callback that submits the entered
 * code, always passing false to submitCode. Both switch branches make the same call, so the
 * variant number does not change what runs.
 */
package app.ui.compose;

import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VerificationMessageSignInCallback implements Function0 {
    public final int variant;
    /**
     * Receives the submitCode call on every invoke, so it must be non-null.
     */
    public final VerificationMessageSignInComponent component;

    public VerificationMessageSignInCallback(VerificationMessageSignInComponent verificationMessageSignInComponent, int variant) {
        this.variant = variant;
        this.component = verificationMessageSignInComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.component.submitCode(false);
                return Unit.INSTANCE;
            default:
                this.component.submitCode(false);
                return Unit.INSTANCE;
        }
    }
}
