/*
 * Builds a solid five-pointed star vector icon and exposes it as an extension property on
 * MainIconsPack.Primary. On the first read the getter traces one closed NonZero path with rounded
 * tips in a 24 by 24 viewport at 24 dp. It then stores the result in the private _starFilled, and
 * later reads return that stored instance.
 */
package com.work.app.uiCoreCompose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val MainIconsPack.Primary.starFilled: ImageVector
    get() {
        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level property after a
        // null check.
        if (_starFilled != null) return _starFilled!!
        _starFilled = ImageVector.Builder(
            name = "StarFilled",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // A single filled contour with stroke set to null, so the stroke settings below do not
            // change what is drawn. The colour is ARGB with alpha FF, so it is fully opaque.
            path(
                fill = SolidColor(Color(0xFF13162A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline is symmetric about x = 12. Each point pairs with one whose x adds to
                // 24, for example 21.342 here and 2.658 on the left, at the same y.
                moveTo(21.342f, 8.64f)
                curveTo(21.062f, 8.393f, 20.716f, 8.234f, 20.343f, 8.18f)
                lineTo(15.777f, 7.516f)
                lineTo(13.735f, 3.378f)
                curveTo(13.568f, 3.04f, 13.31f, 2.761f, 12.988f, 2.57f)
                // The top tip is rounded through (12.0, 2.3), the highest point of the icon.
                curveTo(12.69f, 2.393f, 12.348f, 2.3f, 12.0f, 2.3f)
                curveTo(11.652f, 2.3f, 11.31f, 2.393f, 11.012f, 2.57f)
                curveTo(10.69f, 2.761f, 10.432f, 3.04f, 10.265f, 3.378f)
                lineTo(8.223f, 7.516f)
                lineTo(3.657f, 8.18f)
                curveTo(3.284f, 8.234f, 2.938f, 8.393f, 2.658f, 8.64f)
                curveTo(2.397f, 8.869f, 2.203f, 9.165f, 2.095f, 9.496f)
                curveTo(1.988f, 9.828f, 1.971f, 10.182f, 2.047f, 10.52f)
                curveTo(2.129f, 10.884f, 2.315f, 11.216f, 2.585f, 11.479f)
                lineTo(5.889f, 14.7f)
                lineTo(5.109f, 19.248f)
                curveTo(5.012f, 19.812f, 5.167f, 20.385f, 5.535f, 20.82f)
                curveTo(5.905f, 21.259f, 6.444f, 21.511f, 7.015f, 21.511f)
                curveTo(7.326f, 21.511f, 7.638f, 21.433f, 7.916f, 21.287f)
                // The inner notch between the two lower points sits at (12.0, 19.14). The lower
                // tips extend further down, to y 21.511.
                lineTo(12.0f, 19.14f)
                lineTo(16.084f, 21.287f)
                curveTo(16.362f, 21.433f, 16.674f, 21.511f, 16.985f, 21.511f)
                curveTo(17.556f, 21.511f, 18.095f, 21.259f, 18.465f, 20.82f)
                curveTo(18.833f, 20.385f, 18.988f, 19.812f, 18.891f, 19.248f)
                lineTo(18.111f, 14.7f)
                lineTo(21.415f, 11.479f)
                curveTo(21.685f, 11.216f, 21.871f, 10.884f, 21.953f, 10.52f)
                curveTo(22.029f, 10.182f, 22.012f, 9.828f, 21.905f, 9.496f)
                curveTo(21.797f, 9.165f, 21.603f, 8.869f, 21.342f, 8.64f)
                close()
            }
        }.build()
        // The value is non-null here because the assignment above just stored the built vector.
        return _starFilled!!
    }

/**
 * Backing cache for the starFilled getter; it is null until the first read and keeps the built
 * instance afterwards.
 */
private var _starFilled: ImageVector? = null
