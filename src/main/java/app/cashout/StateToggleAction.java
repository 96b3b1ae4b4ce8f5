/*
 * Sets a Compose MutableState flag and then runs a follow-up function, returning Unit. Case 0
 * writes true and any other index writes false.
 */
package app.cashout;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final MutableState state;
    public final Function0 function;

    public final int caseIndex;

    public StateToggleAction(final Function0 function0, final MutableState mutableState, final int i) {
        this.caseIndex = i;
        this.function = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is written before the function runs, so the function and any recomposition it
        // triggers see the new value. For example, index 0 stores true and index 3 stores false.
        switch (this.caseIndex) {
            case 0:
                final MutableState mutableState = this.state;
                mutableState.setValue(true);
                this.function.invoke();
                return Unit.INSTANCE;
            default:
                final MutableState mutableState2 = this.state;
                mutableState2.setValue(false);
                this.function.invoke();
                return Unit.INSTANCE;
        }
    }
}
