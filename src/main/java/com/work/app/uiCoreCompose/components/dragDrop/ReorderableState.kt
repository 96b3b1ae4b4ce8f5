package com.work.app.uiCoreCompose.components.dragDrop

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.util.fastFirstOrNull
import kotlinx.coroutines.channels.Channel

/** A place in the list during a drag: the item's index and key. */
data class ItemPosition(val index: Int, val key: Any?)

/** Asks the list's reorderable modifier to start dragging the item under the pointer id. */
data class StartDrag(val id: PointerId, val offset: Offset? = null)

/**
 * Drag-to-reorder state of a lazy list. A drag starts on the item under the pointer; while it
 * moves, the dragged item follows the pointer and each time its centre passes another item that
 * canDragOver accepts, onMove swaps their places. onDragEnd gets the start and the final index.
 */
abstract class ReorderableState(
    private val onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    private val canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)?,
    private val onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)?,
) {
    val channel = Channel<StartDrag>()

    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set
    var draggingItemKey by mutableStateOf<Any?>(null)
        private set
    private var draggingDelta by mutableStateOf(Offset.Zero)
    private var startIndex = -1
    private var startOffset = 0

    protected abstract val visibleItems: List<LazyListItemInfo>
    protected abstract val viewportStartOffset: Int

    val isDragging: Boolean get() = draggingItemKey != null
    val offsetX: Float get() = 0f

    /** How far the dragged item is drawn from its place in the layout. */
    val offsetY: Float
        get() {
            val current = visibleItems.fastFirstOrNull { it.key == draggingItemKey } ?: return 0f
            return startOffset + draggingDelta.y - current.offset
        }

    fun indexOfKey(key: Any?): Int? = visibleItems.fastFirstOrNull { it.key == key }?.index

    fun onDragStart(x: Int, y: Int): Boolean {
        val position = y + viewportStartOffset
        val item = visibleItems.fastFirstOrNull { position in it.offset..(it.offset + it.size) } ?: return false
        startIndex = item.index
        startOffset = item.offset
        draggingItemIndex = item.index
        draggingItemKey = item.key
        draggingDelta = Offset.Zero
        return true
    }

    fun dragBy(x: Int, y: Int) {
        val key = draggingItemKey ?: return
        draggingDelta += Offset(x.toFloat(), y.toFloat())
        val dragging = visibleItems.fastFirstOrNull { it.key == key } ?: return
        val top = dragging.offset + offsetY
        val centre = top + dragging.size / 2f
        val target = visibleItems.fastFirstOrNull {
            it.key != key && centre.toInt() in it.offset..(it.offset + it.size) &&
                (canDragOver?.invoke(ItemPosition(it.index, it.key), ItemPosition(dragging.index, key)) ?: true)
        } ?: return
        onMove(ItemPosition(dragging.index, key), ItemPosition(target.index, target.key))
        draggingItemIndex = target.index
    }

    fun cancelDrag() {
        val end = draggingItemIndex
        if (end != null) onDragEnd?.invoke(startIndex, end)
        draggingItemIndex = null
        draggingItemKey = null
        draggingDelta = Offset.Zero
    }
}

class ReorderableLazyListState(
    val listState: LazyListState,
    onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)? = null,
    onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)? = null,
) : ReorderableState(onMove, canDragOver, onDragEnd) {
    override val visibleItems: List<LazyListItemInfo> get() = listState.layoutInfo.visibleItemsInfo
    override val viewportStartOffset: Int get() = listState.layoutInfo.viewportStartOffset
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (from: ItemPosition, to: ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)? = null,
    onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)? = null,
): ReorderableLazyListState = remember(listState) {
    ReorderableLazyListState(listState, onMove, canDragOver, onDragEnd)
}

/** Waits for a long press of the pointer that went down; null when it is cancelled. */
internal suspend fun dragGesture(scope: PointerInputScope, down: PointerInputChange): PointerInputChange? =
    scope.awaitPointerEventScope { awaitLongPressOrCancellation(down.id) }

/** Drives the drags that detectReorder* start: the item follows the pointer until it lifts. */
@Suppress("DEPRECATION")
fun Modifier.reorderable(state: ReorderableState): Modifier = pointerInput(state) {
    forEachGesture {
        val start = state.channel.receive()
        val down = awaitPointerEventScope { currentEvent.changes.fastFirstOrNull { it.id == start.id } }
        if (down != null && state.onDragStart(down.position.x.toInt(), down.position.y.toInt())) {
            start.offset?.let { state.dragBy(it.x.toInt(), it.y.toInt()) }
            awaitPointerEventScope {
                drag(down.id) { change ->
                    val amount = change.position - change.previousPosition
                    change.consume()
                    state.dragBy(amount.x.toInt(), amount.y.toInt())
                }
            }
            state.cancelDrag()
        }
    }
}

/** A list item that can be dragged: while it is, it is drawn at the pointer and told so. */
@Composable
fun LazyItemScope.ReorderableItem(
    state: ReorderableState,
    key: Any?,
    modifier: Modifier? = null,
    index: Int? = null,
    orientationLocked: Boolean = true,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = if (index != null) index == state.draggingItemIndex else key == state.draggingItemKey
    val itemModifier = if (isDragging) {
        Modifier.graphicsLayer {
            translationX = if (orientationLocked) 0f else state.offsetX
            translationY = state.offsetY
        }
    } else {
        Modifier.animateItem()
    }
    Box(modifier = (modifier ?: Modifier).then(itemModifier)) {
        content(isDragging)
    }
}
