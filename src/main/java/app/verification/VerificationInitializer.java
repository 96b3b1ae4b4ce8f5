/*
 * Provides one of two actions for a verification component, picked by variant. Variant 0 builds a
 * fresh Timer using the component's timerDuration. Any other variant clears the entered code,
 * first in the component's state flow and then on the component itself, and returns Unit.
 */
package app.verification;

import com.work.app.model.Timer;
import com.work.app.ui.authorization.base.BaseVerificationComponent;
import com.work.app.ui.authorization.base.BaseVerificationComponentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VerificationInitializer implements Function0 {
    public final int variant;
    public final BaseVerificationComponent component;

    public VerificationInitializer(BaseVerificationComponent baseVerificationComponent, int i) {
        this.variant = i;
        this.component = baseVerificationComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new Timer is made on each call, so repeated invokes never share one;
                // timerDuration is read when invoke runs, not when this object is built.
                return new Timer(0L, this.component.timerDuration, 1, null);
            default:
                BaseVerificationComponent baseVerificationComponent = this.component;
                MutableStateFlow mutableStateFlow = baseVerificationComponent.mutableState;
                // Retry until the state update with the cleared code is applied atomically
                Object value;
                // The new state is a copy of the current one, built with an empty string and true.
                // If another writer changes the flow between the read and compareAndSet, the loop
                // reads the new value and copies it again.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, BaseVerificationComponentState.copy$default((BaseVerificationComponentState) value, null, null, "", true, null, null, null, 231)));
                // The component's own code is cleared only after the flow update has succeeded.
                baseVerificationComponent.setCode("");
                return Unit.INSTANCE;
        }
    }
}
