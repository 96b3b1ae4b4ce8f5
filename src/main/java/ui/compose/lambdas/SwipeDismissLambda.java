/*
 * Function0 that reads one value from a SwipeToDismissBoxState, fixed by the variant given at
 * construction. It returns a Boolean test on b.k, the value held in b.g, or a result from the
 * state's a.
 */
package ui.compose.lambdas;

import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.jvm.functions.Function0;

public final class SwipeDismissLambda implements Function0 {

    public final int variant;

    public final SwipeToDismissBoxState state;

    public SwipeDismissLambda(SwipeToDismissBoxState swipeToDismissBoxState, int variant) {
        this.variant = variant;
        this.state = swipeToDismissBoxState;
    }

    // The variant selects which value of the swipe state is read.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // True only when the float equals exactly 1.0, so 0.99 yields false.
                return Boolean.valueOf(((Number) this.state.b.k.getValue()).floatValue() == 1.0f);
            case 1:
                return (SwipeToDismissBoxValue) ((SnapshotMutableStateImpl) this.state.b.g).getValue();
            default:
                // Every variant other than 0 and 1 takes this path.
                return this.state.a.C1(SwipeToDismissBoxKt.a);
        }
    }
}
