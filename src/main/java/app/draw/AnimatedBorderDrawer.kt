/*
 * Builds an animated border for a drawing cache. Each call measures a rounded rectangle slightly
 * larger than the content, then refills four caller-owned paths with segments of it, sized by four
 * animation progress values. One PathMeasure holds the outline from setPath through all four
 * getSegment calls, so every segment comes from the same shape. The paths and two packed colors
 * then go to StrokeContentDrawer, which draws them with the content.
 */
package app.draw

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.compose.ui.unit.Dp

class AnimatedBorderDrawer(
    private val pathMeasure: PathMeasure,
    private val firstPath: Path,
    private val firstProgress: Animatable<Float, AnimationVector1D>,
    private val secondPath: Path,
    private val secondProgress: Animatable<Float, AnimationVector1D>,
    private val thirdPath: Path,
    private val thirdProgress: Animatable<Float, AnimationVector1D>,
    private val fourthPath: Path,
    private val fourthProgress: Animatable<Float, AnimationVector1D>,
    private val strokeWidth: Float,
    private val firstColor: Long,
    private val secondColor: Long,
) : Function1<CacheDrawScope, DrawResult> {

    override fun invoke(scope: CacheDrawScope): DrawResult {
        // The 6dp margin is split across both sides: with density 2 and content 200px wide, width
        // becomes 212 and the left edge lands at 100 - 106 = -6.
        val marginPx = 6 * scope.density
        val width = scope.size.width + marginPx
        val height = scope.size.height + marginPx
        val centerX = scope.size.center.x
        val centerY = scope.size.center.y
        val rounding = CornerRounding(16 * scope.density, 2f)

        // Rounded rectangle around the content, slightly larger than the content itself
        val halfWidth = width / 2
        val left = centerX - halfWidth
        val halfHeight = height / 2
        val top = centerY - halfHeight
        val right = halfWidth + centerX
        val bottom = halfHeight + centerY
        // The four corners are listed starting at bottom-right, each gets the same 16dp rounding,
        // and the polygon is centred on the content centre.
        val polygon = RoundedPolygon(
            floatArrayOf(right, bottom, left, bottom, left, top, right, top),
            rounding,
            null,
            centerX,
            centerY
        )

        // Builds the outline path from the polygon's cubic segments
        val outline = android.graphics.Path()
        outline.rewind()
        var isFirst = true
        for (cubic in polygon.cubics) {
            // moveTo runs only before the first cubic, because each later cubic starts where the
            // previous one ended, so chained cubicTo calls form one contour.
            if (isFirst) {
                outline.moveTo(cubic.anchor0X, cubic.anchor0Y)
                isFirst = false
            }
            outline.cubicTo(
                cubic.control0X,
                cubic.control0Y,
                cubic.control1X,
                cubic.control1Y,
                cubic.anchor1X,
                cubic.anchor1Y
            )
        }
        outline.close()

        // forceClosed is false because the outline was already closed above.
        pathMeasure.setPath(AndroidPath(outline), false)

        val pathLength = pathMeasure.length

        firstPath.apply {
            reset()
            // The segment runs from half the content width along the outline to the progress
            // fraction of the full length. It stays empty until progress times length passes that
            // start: with width 200 and length 900, progress must exceed 100/900.
            pathMeasure.getSegment(
                startDistance = scope.size.width / 2,
                stopDistance = firstProgress.value * pathLength,
                destination = this@apply,
                startWithMoveTo = true
            )
        }

        secondPath.apply {
            reset()
            // This segment runs from the outline's start to at most half the content width, where
            // the first segment begins. Progress 0.5 with width 200 gives 0 to 50.
            pathMeasure.getSegment(
                startDistance = 0f,
                stopDistance = secondProgress.value * (scope.size.width / 2),
                destination = this@apply,
                startWithMoveTo = true
            )
        }

        thirdPath.apply {
            reset()
            pathMeasure.getSegment(
                startDistance = scope.size.width / 2,
                stopDistance = thirdProgress.value * pathLength,
                destination = this@apply,
                startWithMoveTo = true
            )
        }

        fourthPath.apply {
            reset()
            pathMeasure.getSegment(
                startDistance = 0f,
                stopDistance = fourthProgress.value * (scope.size.width / 2),
                destination = this@apply,
                startWithMoveTo = true
            )
        }

        // strokeWidth is wrapped as a Dp value, and each Long color is reinterpreted bit for bit
        // as a packed Compose color.
        return scope.onDrawWithContent(
            StrokeContentDrawer(
                strokeWidth = Dp(strokeWidth),
                path1 = firstPath,
                primaryColor = Color(firstColor.toULong()),
                path2 = secondPath,
                path3 = thirdPath,
                secondaryColor = Color(secondColor.toULong()),
                path4 = fourthPath
            )
        )
    }
}
