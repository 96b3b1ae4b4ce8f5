/*
 * Maps a value with the density by type. 0 turns an Int of pixels into sp, 1 fills draggable
 * anchors, and any other type returns 56dp in pixels.
 */
package app.compose.widgets

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.utils.DragValue

class SizeMapper(
    private val density: Density,
    private val type: Int): Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        when (type) {
            0 -> {val size = it as Int
                with(density) {
                    // The Int is read as pixels and divided by density times fontScale. For
                    // example, 48 at density 2 and fontScale 1 gives 24.sp.
                    return size.toSp()
                }
                }
            1 -> {val anchors = it as DraggableAnchorsConfig<DragValue>
                    with(anchors) {
                        DragValue.SHRINK at 0f
                        // At density 2, FULL_EXPAND sits at 176 px.
                        DragValue.FULL_EXPAND at with(density) { 88.dp.toPx() }
                    }
                    return Unit
                }
            else -> {
                it as Float
                return with(density) {
                    56.dp.toPx()
                }
            }
        }
    }
}
