/*
 * Adapts pointer drags and key-list comparisons to a shared ReorderableState for a reorderable
 * list.
 */
package app.reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

import com.work.app.uiCoreCompose.components.dragDrop.ReorderableState

private class DragIndications(val reorderableState: ReorderableState) :
    (PointerInputChange, Offset) -> Unit {
    override fun invoke(pointer: PointerInputChange, distance: Offset) {
        // Consumes the change first; toInt truncates fractions, so a 2.7 px drag moves the state
        // by 2.
        pointer.consume()
        reorderableState.dragBy(
            distance.x.toInt(),
            distance.y.toInt(),
        )
    }
}

private class ReorderCheck(private val state: ReorderableState) :
    (List<Any>, List<Any>) -> Boolean {
    /**
     * Only the first keys and the sizes are compared; two empty lists match, since both sides
     * become null.
     */
    override fun invoke(old: List<Any>, new: List<Any>): Boolean =
        old.firstOrNull()?.let { state.indexOfKey(it) } ==
                new.firstOrNull()?.let { state.indexOfKey(it) } &&
                old.size == new.size
}
