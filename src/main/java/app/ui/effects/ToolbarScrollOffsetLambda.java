/*
 * Reads one float from a ToolbarScrollState on each invoke: variant 0 reads offsetAnimatable and
 * any other variant reads maxOffset, so one class serves as a provider for either value.
 */
package app.ui.effects;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import com.work.app.ui.matchFlow.composables.ToolbarScrollState;

import kotlin.jvm.functions.Function0;

public final class ToolbarScrollOffsetLambda implements Function0 {

    // Selects which value invoke() reads
    public final int variant;

    public final ToolbarScrollState scrollState;

    public ToolbarScrollOffsetLambda(ToolbarScrollState toolbarScrollState, int variant) {
        this.variant = variant;
        this.scrollState = toolbarScrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The result of d() is cast to Number and unboxed, then autoboxed back to Float
                // for the Object return.
                return ((Number) this.scrollState.offsetAnimatable.d()).floatValue();
            default:
                // maxOffset is cast to SnapshotMutableFloatStateImpl, so this throws
                // ClassCastException if the state holds another implementation.
                return Float.valueOf(((SnapshotMutableFloatStateImpl) this.scrollState.maxOffset).a());
        }
    }
}
