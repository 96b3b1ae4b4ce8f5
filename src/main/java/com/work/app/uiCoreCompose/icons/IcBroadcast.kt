/*
 * Builds a vector icon of a filled centre dot with two concentric arcs on each side, and exposes
 * it as an extension property on MainIconsPack.Primary. On the first read the getter assembles
 * five filled paths through ImageVector.Builder, stores the result in the private file-level
 * _broadcast and returns it. Later reads return that stored instance without rebuilding. Drawing
 * coordinates live in a 16 by 16 viewport that is scaled up to a 24 dp default size.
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

val MainIconsPack.Primary.broadcast: ImageVector
    get() {
        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level property after a
        // null check, even though the value was just tested.
        if (_broadcast != null) return _broadcast!!
        // The viewport is 16 units but the default size is 24 dp, so each viewport unit renders at
        // 1.5 dp; an arc 1 unit thick comes out 1.5 dp wide.
        _broadcast = ImageVector.Builder(
            name = "Broadcast",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Outer right arc. Stroke is null, so the stroke width, cap, join and miter values
            // have no visible effect and only the black fill is drawn. The colour is ARGB with
            // alpha FF, so it is fully opaque.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The contour starts at the arc's upper rounded end and sweeps down the inner
                // edge. It returns up the outer edge, ending back where it began.
                moveTo(12.493f, 3.649f)
                curveTo(12.299f, 3.452f, 11.982f, 3.45f, 11.786f, 3.644f)
                curveTo(11.589f, 3.838f, 11.587f, 4.154f, 11.781f, 4.351f)
                // This curve ends at (13.315, 8.086) and the outer edge reaches (14.315, 8.086),
                // so the arc is 1.0 unit thick at mid-height.
                curveTo(12.729f, 5.313f, 13.315f, 6.63f, 13.315f, 8.086f)
                curveTo(13.315f, 9.542f, 12.73f, 10.859f, 11.781f, 11.821f)
                curveTo(11.587f, 12.017f, 11.589f, 12.334f, 11.785f, 12.528f)
                curveTo(11.982f, 12.722f, 12.299f, 12.72f, 12.493f, 12.523f)
                curveTo(13.618f, 11.382f, 14.315f, 9.817f, 14.315f, 8.086f)
                curveTo(14.315f, 6.355f, 13.617f, 4.79f, 12.493f, 3.649f)
                close()
            }
            // Inner right arc, built the same way at a smaller radius. At y 8.086 its inner edge
            // sits at x 11.052 and its outer edge at 12.052.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.897f, 5.253f)
                curveTo(10.704f, 5.055f, 10.388f, 5.051f, 10.19f, 5.244f)
                curveTo(9.992f, 5.436f, 9.988f, 5.753f, 10.181f, 5.951f)
                curveTo(10.72f, 6.504f, 11.052f, 7.255f, 11.052f, 8.086f)
                curveTo(11.052f, 8.917f, 10.72f, 9.669f, 10.181f, 10.222f)
                curveTo(9.988f, 10.419f, 9.992f, 10.736f, 10.19f, 10.929f)
                curveTo(10.387f, 11.122f, 10.704f, 11.118f, 10.897f, 10.92f)
                curveTo(11.61f, 10.19f, 12.052f, 9.19f, 12.052f, 8.086f)
                curveTo(12.052f, 6.982f, 11.61f, 5.983f, 10.897f, 5.253f)
                close()
            }
            // Outer left arc, the mirror of the first path. Its mid-height edges are x 2.676 and
            // 1.676. Pairing 1.676 with the right arc's 14.315 gives a centre of (1.676 + 14.315)
            // / 2 = 7.9955.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Unlike the right-hand arcs, this contour starts on the arc's outer rounded end.
                // The order differs but the closed shape is still one filled band.
                moveTo(4.206f, 3.644f)
                curveTo(4.402f, 3.838f, 4.404f, 4.155f, 4.21f, 4.351f)
                curveTo(3.261f, 5.313f, 2.676f, 6.63f, 2.676f, 8.086f)
                curveTo(2.676f, 9.542f, 3.262f, 10.859f, 4.21f, 11.821f)
                curveTo(4.404f, 12.018f, 4.402f, 12.334f, 4.206f, 12.528f)
                curveTo(4.009f, 12.722f, 3.692f, 12.72f, 3.498f, 12.523f)
                curveTo(2.374f, 11.382f, 1.676f, 9.817f, 1.676f, 8.086f)
                curveTo(1.676f, 6.355f, 2.373f, 4.79f, 3.499f, 3.649f)
                curveTo(3.692f, 3.452f, 4.009f, 3.45f, 4.206f, 3.644f)
                close()
            }
            // Inner left arc, mirroring the second path. Its mid-height edges are x 4.941 and
            // 3.941, and (3.941 + 12.052) / 2 = 7.9965 keeps it centred with the others.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(5.804f, 5.244f)
                curveTo(6.002f, 5.437f, 6.005f, 5.753f, 5.813f, 5.951f)
                curveTo(5.274f, 6.503f, 4.941f, 7.255f, 4.941f, 8.086f)
                curveTo(4.941f, 8.917f, 5.273f, 9.669f, 5.813f, 10.222f)
                curveTo(6.006f, 10.42f, 6.002f, 10.736f, 5.804f, 10.929f)
                curveTo(5.606f, 11.122f, 5.29f, 11.118f, 5.097f, 10.92f)
                curveTo(4.384f, 10.189f, 3.941f, 9.19f, 3.941f, 8.086f)
                curveTo(3.941f, 6.983f, 4.384f, 5.983f, 5.097f, 5.252f)
                curveTo(5.29f, 5.055f, 5.606f, 5.051f, 5.804f, 5.244f)
                close()
            }
            // Centre dot made of four cubic curves. All their control points stay within x 6.402
            // to 9.576 and y 6.499 to 9.674, so the dot lies inside that box.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The curve endpoints average to about (7.989, 8.086). That is the same centre
                // line as the arcs, so the whole icon is symmetric about it.
                moveTo(9.011f, 7.064f)
                curveTo(9.576f, 7.629f, 9.576f, 8.544f, 9.011f, 9.109f)
                curveTo(8.447f, 9.674f, 7.531f, 9.674f, 6.966f, 9.109f)
                curveTo(6.402f, 8.544f, 6.402f, 7.629f, 6.966f, 7.064f)
                curveTo(7.531f, 6.499f, 8.447f, 6.499f, 9.011f, 7.064f)
                close()
            }
        }.build()
        // The value is non-null here because the assignment above just stored the built vector.
        return _broadcast!!
    }

/**
 * Backing cache for the broadcast getter; it is null until the first read and keeps the built
 * instance afterwards.
 */
private var _broadcast: ImageVector? = null
