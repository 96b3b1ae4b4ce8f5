/*
 * A no-argument reader that returns one value from a TopMatchDraggableState each time it is
 * invoked, with id choosing which value. Ids 0 and 2 and the default branch read the state's
 * anchored draggable state, while id 1 uses the packed offset. Every result comes back boxed as
 * Object.
 */
package app.ui.matchesdrag;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.unit.IntOffset;

import com.work.app.ui.mainMatchesFlow.utils.DragValue;
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState;

import kotlin.jvm.functions.Function0;

public final class DragStateReader implements Function0<Object> {
    public final TopMatchDraggableState dragState;
    public final int id;

    public DragStateReader(TopMatchDraggableState topMatchDraggableState, int i) {
        this.id = i;
        this.dragState = topMatchDraggableState;
    }

    @Override
    public final Object invoke() {
        // Any id other than 0, 1 or 2 falls to the default branch and returns the DragValue.
        switch (this.id) {
            case 0:
                return Float.valueOf(((SnapshotMutableFloatStateImpl) this.dragState.getAnchoredDraggableState().j).a());
            case 1:
                // The packed long is wrapped unchanged, so IntOffset decodes its x and y exactly
                // as the state packed them.
                long offsetPacked = this.dragState.getOffsetPacked();
                return new IntOffset(offsetPacked);
            // The int cast truncates toward zero, so 12.7 gives x = 12 and -3.9 gives x = -3.
            case 2:
                // Packs the offset as x in the high 32 bits with y = 0.
                return new IntOffset(((long) ((int) this.dragState.getAnchoredDraggableState().f())) << 32 | 0 & 4294967295L);
            default:
                return (DragValue) ((SnapshotMutableStateImpl) this.dragState.getAnchoredDraggableState().h).getValue();
        }
    }
}
