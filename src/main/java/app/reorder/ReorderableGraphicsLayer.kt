/*
 * Moves a list item's graphics layer by the offsets in ReorderableState, choosing the axes from
 * the item's own dragging flag and the state's; both classes apply the same rule.
 */
package app.reorder

import androidx.compose.ui.graphics.GraphicsLayerScope

import com.work.app.uiCoreCompose.components.dragDrop.ReorderableState

private class GraphicsLayerTransformation(
    private val state: ReorderableState,
    private val isDragging: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerEffect: GraphicsLayerScope) {
        // Item not dragging gives (offsetX, offsetY); item and state both dragging give (0,
        // offsetY); item dragging while the state is idle gives (offsetX, 0).
        val shouldApplyDragTransform =
            (isDragging && state.isDragging) || !isDragging
        layerEffect.apply {
            translationX = if (isDragging && state.isDragging) 0f else state.offsetX
            translationY = if (shouldApplyDragTransform) state.offsetY else 0f
        }
    }
}

private class DragOffsetGraphicsLayerTransformation(
    private val state: ReorderableState,
    private val isDragging: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerEffect: GraphicsLayerScope) {
        // Same case table as GraphicsLayerTransformation.
        val shouldApplyDragTransform =
            (isDragging && state.isDragging) || !isDragging
        layerEffect.apply {
            translationX = if (isDragging && state.isDragging) 0f else state.offsetX
            translationY = if (shouldApplyDragTransform) state.offsetY else 0f
        }
    }
}
