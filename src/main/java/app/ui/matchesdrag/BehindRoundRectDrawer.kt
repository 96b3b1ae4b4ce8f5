/*
 * Draws the backdrop for a horizontally dragged row: it paints the whole area with the given
 * packed colour, then fills a path with accentColor from the left edge out to the current drag
 * offset. The drag state is read on every draw, so the accent part grows and shrinks as the offset
 * changes. Both kinds draw the same thing.
 */
package app.ui.matchesdrag

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.b
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import com.work.app.uiCoreCompose.theme.colors.accentColor

/**
 * Fills the background with [color] and draws an accent rounded shape from the left edge
 * up to the current horizontal drag offset.
 */
internal class BehindRoundRectDrawer(
    val color: Long,
    val state: TopMatchDraggableState,
    val kind: Int
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope): Unit = when (kind) {
        0 -> {
            val p1 = p1
            // Corners are 4dp on both axes, converted to pixels with the scope's density.
            val cornerRadius: CornerRadius = CornerRadius(with(p1) { 4.dp.toPx() }, with(p1) { 4.dp.toPx() })
            // The rectangle starts at the origin, takes the drag offset's x as its width and the
            // canvas height as its height; for example, an offset x of 120 on a 60px-tall canvas
            // gives a 120 by 60 shape.
            val path: Path = Path().apply {
                addRoundRect(
                    b(
                        Rect(
                            offset = Offset.Zero,
                            size = Size(
                                state.offset.value.x.toFloat(),
                                p1.size.height
                            )
                        ),
                        cornerRadius,
                        cornerRadius
                    )
                )
            }
            // The background is drawn first so that the accent path painted next sits on top of
            // it.
            p1.drawRect(Color(color.toULong()))
            p1.drawPath(path, accentColor)
        }
        else -> {
            // Same drawing as kind 0.
            val p1 = p1
            val cornerRadius: CornerRadius = CornerRadius(with(p1) { 4.dp.toPx() }, with(p1) { 4.dp.toPx() })
            val path: Path = Path().apply {
                addRoundRect(
                    b(
                        Rect(
                            offset = Offset.Zero,
                            size = Size(
                                state.offset.value.x.toFloat(),
                                p1.size.height
                            )
                        ),
                        cornerRadius,
                        cornerRadius
                    )
                )
            }
            p1.drawRect(Color(color.toULong()))
            p1.drawPath(path, accentColor)
        }
    }
}
