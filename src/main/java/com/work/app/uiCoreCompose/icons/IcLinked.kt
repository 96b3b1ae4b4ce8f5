/*
 * Builds a vector icon of a flat diamond outline with two stacked chevron bands beneath it, and
 * exposes it as an extension property on MainIconsPack.Primary. The first read of the getter
 * creates one path in a 24 by 24 viewport at 24 dp. That path holds four closed subpaths filled
 * with the EvenOdd rule. The result is stored in the private file-level _linked, and every later
 * read returns that stored instance.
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

val MainIconsPack.Primary.linked: ImageVector
    get() {
        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level property after a
        // null check.
        if (_linked != null) return _linked!!
        // The viewport and the default size are both 24, so one viewport unit maps to exactly 1
        // dp.
        _linked = ImageVector.Builder(
            name = "Copy",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Under EvenOdd a point is filled only when it lies inside an odd number of subpaths.
            // The second subpath sits wholly inside the first and punches a hole, which turns the
            // solid diamond into an outline. The colour is ARGB with alpha FF, so it is fully
            // opaque.
            path(
                fill = SolidColor(Color(0xFF13162A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer diamond. Its curve endpoints reach x 3.0 on the left, x 21.0 on the right,
                // y 3.0 at the top and about y 14.82 at the bottom, with rounded corners between
                // the straight edges.
                moveTo(10.6986f, 3.3525f)
                curveTo(11.0721f, 3.114f, 11.5529f, 2.9992f, 12.0263f, 3.0f)
                curveTo(12.4997f, 3.0008f, 12.9796f, 3.1172f, 13.351f, 3.3571f)
                lineTo(20.4233f, 7.9242f)
                curveTo(20.7957f, 8.1647f, 21.0016f, 8.4941f, 21.0f, 8.8425f)
                curveTo(20.9984f, 9.1907f, 20.7897f, 9.5191f, 20.4154f, 9.7581f)
                lineTo(13.3015f, 14.3012f)
                curveTo(12.7772f, 14.6368f, 12.3708f, 14.8234f, 11.9569f, 14.8228f)
                curveTo(11.5422f, 14.8222f, 11.1479f, 14.6339f, 10.6478f, 14.2959f)
                lineTo(3.5767f, 9.7296f)
                curveTo(3.2043f, 9.4891f, 2.9984f, 9.1597f, 3.0f, 8.8113f)
                curveTo(3.0016f, 8.4631f, 3.2103f, 8.1347f, 3.5846f, 7.8956f)
                lineTo(10.6986f, 3.3525f)
                close()
                // Inner diamond, a count of two inside the outer one, so it is left unfilled. Its
                // side points at x 4.4533 and 19.5467 leave a wall about 1.45 units thick against
                // the outer 3.0 and 21.0.
                moveTo(12.3646f, 4.1174f)
                curveTo(12.2765f, 4.0605f, 12.1531f, 4.0279f, 12.0224f, 4.0277f)
                curveTo(11.8917f, 4.0275f, 11.7679f, 4.0596f, 11.679f, 4.1164f)
                lineTo(4.565f, 8.6595f)
                curveTo(4.477f, 8.7157f, 4.4535f, 8.7748f, 4.4533f, 8.8145f)
                curveTo(4.4532f, 8.8541f, 4.4759f, 8.9129f, 4.5631f, 8.9692f)
                lineTo(11.6354f, 13.5363f)
                curveTo(11.7235f, 13.5932f, 11.847f, 13.6258f, 11.9776f, 13.626f)
                curveTo(12.1083f, 13.6263f, 12.2322f, 13.5941f, 12.321f, 13.5374f)
                lineTo(19.435f, 8.9942f)
                curveTo(19.523f, 8.938f, 19.5465f, 8.8789f, 19.5467f, 8.8392f)
                curveTo(19.5469f, 8.7997f, 19.5241f, 8.7408f, 19.4369f, 8.6845f)
                lineTo(12.3646f, 4.1174f)
                close()
                // First band below the diamond, drawn as a single closed contour. The outline
                // traces its upper edge from the left rounded tip across to the right tip, then
                // returns along the lower edge. It spans from about y 11.0 at the tips to y 17.98
                // at the bottom centre.
                moveTo(3.5692f, 11.1286f)
                curveTo(3.7058f, 11.0414f, 3.8768f, 11.0019f, 4.0407f, 11.0022f)
                curveTo(4.2045f, 11.0025f, 4.3753f, 11.0426f, 4.5113f, 11.1304f)
                curveTo(4.6482f, 11.2188f, 4.7369f, 11.3493f, 4.7362f, 11.4989f)
                curveTo(4.7355f, 11.6484f, 4.6457f, 11.7782f, 4.5083f, 11.866f)
                curveTo(4.4261f, 11.9185f, 4.4055f, 11.9728f, 4.4053f, 12.0076f)
                curveTo(4.4051f, 12.0424f, 4.4251f, 12.0965f, 4.5065f, 12.1491f)
                // These two straight edges meet near (12, 16.74), forming the V of the band's
                // upper edge that nests under the diamond.
                lineTo(11.6193f, 16.743f)
                curveTo(11.8131f, 16.8482f, 12.0637f, 16.85f, 12.2731f, 16.7432f)
                lineTo(19.427f, 12.1752f)
                curveTo(19.5093f, 12.1227f, 19.5299f, 12.0684f, 19.53f, 12.0335f)
                curveTo(19.5302f, 11.9988f, 19.5103f, 11.9447f, 19.4288f, 11.8921f)
                curveTo(19.2919f, 11.8037f, 19.2032f, 11.6732f, 19.2039f, 11.5236f)
                curveTo(19.2046f, 11.3741f, 19.2943f, 11.2443f, 19.4318f, 11.1565f)
                curveTo(19.5683f, 11.0693f, 19.7393f, 11.0298f, 19.9032f, 11.0301f)
                curveTo(20.0671f, 11.0304f, 20.2378f, 11.0705f, 20.3738f, 11.1583f)
                curveTo(20.7291f, 11.3878f, 20.9265f, 11.7028f, 20.9249f, 12.0367f)
                curveTo(20.9234f, 12.3705f, 20.7232f, 12.6845f, 20.3661f, 12.9125f)
                lineTo(13.2082f, 17.4831f)
                curveTo(12.7303f, 17.8051f, 12.3475f, 17.985f, 11.9485f, 17.9844f)
                curveTo(11.5498f, 17.9838f, 11.1632f, 17.803f, 10.6776f, 17.4788f)
                lineTo(10.6767f, 17.4783f)
                lineTo(3.5616f, 12.8829f)
                curveTo(3.2063f, 12.6534f, 3.0089f, 12.3384f, 3.0105f, 12.0044f)
                curveTo(3.012f, 11.6706f, 3.2121f, 11.3566f, 3.5692f, 11.1286f)
                close()
                // Second band, identical in shape to the first. It starts at y 14.1613 instead of
                // 11.1286, so it sits about 3.03 units lower.
                moveTo(3.5693f, 14.1613f)
                curveTo(3.7058f, 14.0741f, 3.8768f, 14.0346f, 4.0407f, 14.0349f)
                curveTo(4.2046f, 14.0352f, 4.3753f, 14.0753f, 4.5113f, 14.1631f)
                curveTo(4.6482f, 14.2515f, 4.7369f, 14.382f, 4.7362f, 14.5316f)
                curveTo(4.7355f, 14.6811f, 4.6458f, 14.8109f, 4.5083f, 14.8987f)
                curveTo(4.4261f, 14.9512f, 4.4055f, 15.0055f, 4.4053f, 15.0404f)
                curveTo(4.4052f, 15.0751f, 4.4251f, 15.1292f, 4.5066f, 15.1818f)
                lineTo(11.6196f, 19.7759f)
                curveTo(11.8161f, 19.8838f, 12.088f, 19.8821f, 12.2703f, 19.7777f)
                lineTo(19.4271f, 15.2079f)
                curveTo(19.5093f, 15.1554f, 19.5299f, 15.1011f, 19.5301f, 15.0662f)
                curveTo(19.5302f, 15.0315f, 19.5103f, 14.9774f, 19.4288f, 14.9248f)
                curveTo(19.2919f, 14.8364f, 19.2032f, 14.7059f, 19.2039f, 14.5563f)
                curveTo(19.2046f, 14.4068f, 19.2943f, 14.277f, 19.4318f, 14.1892f)
                curveTo(19.5683f, 14.102f, 19.7393f, 14.0625f, 19.9032f, 14.0628f)
                curveTo(20.0671f, 14.0631f, 20.2379f, 14.1032f, 20.3738f, 14.191f)
                curveTo(20.7291f, 14.4205f, 20.9265f, 14.7355f, 20.9249f, 15.0694f)
                curveTo(20.9234f, 15.4032f, 20.7233f, 15.7172f, 20.3662f, 15.9453f)
                lineTo(13.2073f, 20.5164f)
                // This is the lowest point of the icon, y 21.0, which keeps the artwork inside the
                // 24-unit viewport.
                curveTo(12.7259f, 20.8293f, 12.3212f, 21.0006f, 11.9135f, 21.0f)
                curveTo(11.5047f, 20.9994f, 11.1192f, 20.8262f, 10.6759f, 20.5104f)
                lineTo(3.5616f, 15.9156f)
                curveTo(3.2063f, 15.6861f, 3.0089f, 15.3711f, 3.0105f, 15.0371f)
                curveTo(3.012f, 14.7033f, 3.2122f, 14.3893f, 3.5693f, 14.1613f)
                close()
            }
        }.build()
        // The value is non-null here because the assignment above just stored the built vector.
        return _linked!!
    }

/**
 * Backing cache for the linked getter; it is null until the first read and keeps the built
 * instance afterwards.
 */
private var _linked: ImageVector? = null
