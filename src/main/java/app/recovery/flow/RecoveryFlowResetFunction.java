/*
 * Runs one of two actions on a RealRecoveryFlowComponent, chosen by caseIndex. Index 0 builds a
 * new Timer bound to the component's scope. Any other index rewrites the component's state flow,
 * then clears the code input of its verification child if one exists.
 */
package app.recovery.flow;

import com.work.app.model.Timer;
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent;
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent;
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowState;
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecoveryFlowResetFunction implements Function0 {
    public final int caseIndex;
    public final RealRecoveryFlowComponent component;

    public RecoveryFlowResetFunction(RealRecoveryFlowComponent realRecoveryFlowComponent, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = realRecoveryFlowComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        RealRecoveryFlowComponent realRecoveryFlowComponent = this.component;
        switch (index) {
            case 0:
                return new Timer(0L, realRecoveryFlowComponent.scope, 1, null);
            default:
                // Retry until the state update is applied atomically, then clear the entered code.
                while (true) {
                    MutableStateFlow stateFlow = realRecoveryFlowComponent.mutableState;
                    Object value = stateFlow.getValue();
                    // compareAndSet fails when another writer changed the flow between getValue
                    // and this call. The loop then re-reads the value and rebuilds the copy, so
                    // the update is not lost. The copy passes an empty string and true, and mask
                    // 207 tells copy$default which other fields to take from the current state.
                    if (stateFlow.compareAndSet(value, RecoveryFlowState.copy$default((RecoveryFlowState) value, null, null, "", true, null, null, 207))) {
                        // The child's code input is cleared only after the state write succeeds; a
                        // missing verification child or component skips that step.
                        RecoveryFlowComponent.RecoveryFlowChild.VerificationChild verificationChild = realRecoveryFlowComponent.verificationChild;
                        if (verificationChild != null) {
                            VerificationRecoveryComponent verificationRecoveryComponent = verificationChild.verificationComponent;
                            if (verificationRecoveryComponent != null) {
                                verificationRecoveryComponent.setCodeInput("");
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
