/*
 * Turns a top bar press in the sign-up flow into a no-argument Kotlin callback. The constructor's
 * int chooses between popping the sign-up navigation stack and forwarding to the component's own
 * top bar handler.
 */
package app.auth.factory;

import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent;
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent$topBarComponent$lambda$2$$inlined$pop$1;
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent$topBarComponent$lambda$2$$inlined$pop$2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignUpTopBarAction implements Function0 {
    // Selects which top bar action is run
    public final int kind;
    public final RealSignUpFlowComponent component;

    public SignUpTopBarAction(RealSignUpFlowComponent realSignUpFlowComponent, int i) {
        this.kind = i;
        this.component = realSignUpFlowComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the pop branch; every other value, negative or not, falls to default.
        switch (this.kind) {
            case 0:
                // Pops the top screen off the sign-up stack
                RealSignUpFlowComponent realSignUpFlowComponent = this.component;
                realSignUpFlowComponent.stackNavigation.a(RealSignUpFlowComponent$topBarComponent$lambda$2$$inlined$pop$1.INSTANCE, new RealSignUpFlowComponent$topBarComponent$lambda$2$$inlined$pop$2(realSignUpFlowComponent));
                return Unit.INSTANCE;
            default:
                // Passes null as the argument. Both branches return Unit.INSTANCE, which is what a
                // Kotlin () -> Unit callback expects.
                this.component.onTopBarAction(null);
                return Unit.INSTANCE;
        }
    }
}
