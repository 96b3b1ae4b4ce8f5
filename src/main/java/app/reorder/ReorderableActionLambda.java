/*
 * Wraps one ReorderableState action chosen by index. Index 0 and 1 both cancel the current drag
 * and return Unit. Any other index changes nothing and returns whether an item is being dragged.
 */
package app.reorder;

import com.work.app.uiCoreCompose.components.dragDrop.ReorderableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReorderableActionLambda implements Function0 {
    public final int index;
    public final ReorderableState state;

    public ReorderableActionLambda(ReorderableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ReorderableState reorderableState = this.state;
        switch (index) {
            case 0: {
                reorderableState.cancelDrag();
                return Unit.INSTANCE;
            }
            case 1: {
                reorderableState.cancelDrag();
                return Unit.INSTANCE;
            }
            default: {
                ReorderableState.Companion companion = ReorderableState.Companion;
                // This branch returns a Boolean rather than Unit, so a caller using index 2 or
                // above gets that value as the result.
                return reorderableState.getDraggingItem() != null;
            }
        }
    }
}
