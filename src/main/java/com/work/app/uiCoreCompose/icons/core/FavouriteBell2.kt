/*
 * Builds a 24 by 24 vector image from a single filled path and caches it in a file-private
 * variable, so the getter creates it on its first read and returns that instance afterwards. The
 * path is a run of closed subpaths. These are a curved band and an inner arc on each upper side,
 * mirrored about x ≈ 12.0025, plus an outer outline with a lower lobe and an inner outline. There
 * are also several thin slivers whose two sides nearly coincide. All subpaths share one fill
 * colour and the NonZero rule, so where they overlap, their rotations decide what stays filled.
 */
package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.icons.OlimpIcons.Core

/**
 * Read-only extension property on Core; the getter holds all the building and caching logic.
 */
public val Core.FavouriteBell2: ImageVector
    get() {
        // A non-null field means a previous read already built the image, so the cached instance
        // is returned at once.
        if (_favouriteBell2 != null) {
            return _favouriteBell2!!
        }
        // Viewport and default size match at 24, so a path unit equals one dp at default size;
        // drawn at 36dp, each unit spans 1.5dp.
        _favouriteBell2 = ImageVector.Builder(
            name = "Core.FavouriteBell2",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Stroke is null, so only the fill renders and the stroke line settings have no
            // visible effect; the FF alpha byte keeps the fill opaque.
            path(
                fill = SolidColor(Color(0xFF13162A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Left upper band, running from (6.87, 3.25) out to about (2.01, 9.43) and back
                // along a parallel curve. Its x values mirror the right band's: 6.8697 + 17.1353 =
                // 24.005, which puts the axis at x ≈ 12.0025.
                moveTo(6.8697f, 3.2478f)
                curveTo(7.0801f, 3.5172f, 7.017f, 3.8904f, 6.7435f, 4.0977f)
                curveTo(4.8923f, 5.445f, 3.6302f, 7.4143f, 3.2305f, 9.6323f)
                curveTo(3.1674f, 9.9225f, 2.9149f, 10.1298f, 2.6204f, 10.1298f)
                horizontalLineTo(2.5152f)
                curveTo(2.1787f, 10.0676f, 1.9473f, 9.7567f, 2.0104f, 9.425f)
                curveTo(2.4732f, 6.8961f, 3.8826f, 4.6573f, 6.0072f, 3.1234f)
                curveTo(6.2807f, 2.9161f, 6.6594f, 2.9783f, 6.8697f, 3.2478f)
                close()
                // Right upper band, the mirror image of the left one, from (21.99, 9.43) up to
                // about (17.14, 3.25) and back.
                moveTo(21.9947f, 9.425f)
                curveTo(21.5319f, 6.8961f, 20.1224f, 4.6573f, 17.9978f, 3.1234f)
                curveTo(17.7243f, 2.9161f, 17.3457f, 2.9783f, 17.1353f, 3.2478f)
                curveTo(16.925f, 3.5172f, 16.9881f, 3.8904f, 17.2615f, 4.0977f)
                curveTo(19.1338f, 5.445f, 20.3749f, 7.4143f, 20.7746f, 9.6323f)
                curveTo(20.8377f, 9.9225f, 21.0901f, 10.1298f, 21.3846f, 10.1298f)
                horizontalLineTo(21.4898f)
                curveTo(21.8264f, 10.0676f, 22.0367f, 9.7567f, 21.9947f, 9.425f)
                close()
                // Outer outline. It climbs the right side to the stem top at y ≈ 4.856, comes down
                // the left side, then runs along the base and around the lower lobe, which is
                // centred on x = 12.0025 and reaches y = 21.
                moveTo(18.4358f, 15.7981f)
                lineTo(17.7001f, 14.8867f)
                curveTo(17.224f, 14.3155f, 16.9749f, 13.6008f, 16.9749f, 12.8658f)
                verticalLineTo(11.166f)
                curveTo(16.9749f, 8.6881f, 15.1056f, 6.6459f, 12.6835f, 6.3132f)
                verticalLineTo(5.507f)
                curveTo(12.6835f, 5.1472f, 12.3871f, 4.856f, 12.0235f, 4.856f)
                curveTo(11.6599f, 4.856f, 11.3635f, 5.1472f, 11.3635f, 5.507f)
                verticalLineTo(6.3336f)
                curveTo(8.941f, 6.6462f, 7.0721f, 8.7093f, 7.0721f, 11.1867f)
                verticalLineTo(12.8865f)
                curveTo(7.0721f, 13.6215f, 6.8234f, 14.3357f, 6.3473f, 14.9069f)
                lineTo(5.5901f, 15.8188f)
                curveTo(5.1781f, 16.3104f, 5.091f, 16.974f, 5.3732f, 17.5517f)
                curveTo(5.6548f, 18.128f, 6.2189f, 18.4918f, 6.8696f, 18.4918f)
                // The lobe starts and ends at x 9.1797 and 14.8456; the two base points sit at
                // slightly different heights, y 18.4918 and 18.471.
                horizontalLineTo(9.1797f)
                curveTo(9.3097f, 19.8858f, 10.5207f, 21.0f, 12.0025f, 21.0f)
                curveTo(13.4851f, 21.0f, 14.6957f, 19.8848f, 14.8456f, 18.471f)
                horizontalLineTo(17.1563f)
                curveTo(17.807f, 18.471f, 18.3711f, 18.1073f, 18.6528f, 17.5309f)
                curveTo(18.9349f, 16.9534f, 18.8477f, 16.2896f, 18.4358f, 15.7981f)
                close()
                // Sliver along the outline's upper right inner curve. It goes out and returns over
                // points offset by about 0.0001, for example 6.3569 on the way out and 6.357 on
                // the way back.
                moveTo(16.9249f, 11.166f)
                curveTo(16.9249f, 8.6992f, 15.0527f, 6.6678f, 12.6335f, 6.3569f)
                lineTo(12.6335f, 6.357f)
                curveTo(15.0527f, 6.6679f, 16.9249f, 8.6994f, 16.9249f, 11.1661f)
                lineTo(16.9249f, 11.166f)
                close()
                moveTo(12.6335f, 5.507f)
                curveTo(12.6335f, 5.1753f, 12.3601f, 4.9058f, 12.0235f, 4.9058f)
                curveTo(11.7025f, 4.9058f, 11.4389f, 5.1509f, 11.4152f, 5.4613f)
                curveTo(11.439f, 5.151f, 11.7026f, 4.906f, 12.0235f, 4.906f)
                curveTo(12.3601f, 4.906f, 12.6335f, 5.1754f, 12.6335f, 5.5071f)
                lineTo(12.6335f, 5.507f)
                close()
                // Sliver along the lower right flank; the outgoing and returning curves differ by
                // about 0.0001 at each point.
                moveTo(16.973f, 13.4263f)
                curveTo(17.0674f, 13.97f, 17.2997f, 14.4845f, 17.6612f, 14.9181f)
                lineTo(18.3974f, 15.8302f)
                curveTo(18.5255f, 15.9829f, 18.6211f, 16.1526f, 18.683f, 16.3312f)
                curveTo(18.6211f, 16.1526f, 18.5255f, 15.9828f, 18.3974f, 15.8301f)
                lineTo(17.6612f, 14.918f)
                curveTo(17.2998f, 14.4844f, 17.0675f, 13.9699f, 16.973f, 13.4263f)
                close()
                // Matching sliver along the lower left flank, again going out and back over nearly
                // the same points.
                moveTo(5.284f, 16.5749f)
                curveTo(5.332f, 16.315f, 5.4481f, 16.066f, 5.6285f, 15.8508f)
                lineTo(6.3858f, 14.9387f)
                curveTo(6.7283f, 14.5279f, 6.9548f, 14.0444f, 7.058f, 13.5324f)
                curveTo(6.9548f, 14.0445f, 6.7283f, 14.528f, 6.3858f, 14.9388f)
                lineTo(5.6285f, 15.8509f)
                curveTo(5.4481f, 16.0661f, 5.332f, 16.315f, 5.284f, 16.5749f)
                close()
                moveTo(11.4135f, 6.3776f)
                curveTo(9.0061f, 6.6664f, 7.1403f, 8.7f, 7.1222f, 11.1507f)
                curveTo(7.1404f, 8.7001f, 9.0061f, 6.6665f, 11.4135f, 6.3777f)
                lineTo(11.4135f, 6.3776f)
                close()
                moveTo(8.3211f, 11.2075f)
                lineTo(8.3211f, 11.2076f)
                verticalLineTo(12.9074f)
                lineTo(8.3211f, 12.9072f)
                verticalLineTo(11.2075f)
                close()
                moveTo(17.5422f, 16.8873f)
                curveTo(17.5373f, 16.9256f, 17.5279f, 16.9601f, 17.5202f, 16.9883f)
                lineTo(17.5185f, 16.9947f)
                lineTo(17.5202f, 16.9885f)
                curveTo(17.5279f, 16.9602f, 17.5374f, 16.9256f, 17.5422f, 16.8873f)
                close()
                moveTo(17.5148f, 17.0083f)
                lineTo(17.5139f, 17.0116f)
                curveTo(17.4929f, 17.0738f, 17.3877f, 17.2189f, 17.1774f, 17.2189f)
                horizontalLineTo(6.8486f)
                curveTo(6.6382f, 17.2189f, 6.5331f, 17.0738f, 6.512f, 17.0116f)
                lineTo(6.5098f, 17.0049f)
                lineTo(6.5097f, 17.0049f)
                curveTo(6.5021f, 16.9826f, 6.4909f, 16.9498f, 6.4839f, 16.9101f)
                curveTo(6.4909f, 16.9499f, 6.5021f, 16.9827f, 6.5098f, 17.0051f)
                lineTo(6.512f, 17.0118f)
                curveTo(6.5331f, 17.0739f, 6.6382f, 17.219f, 6.8486f, 17.219f)
                horizontalLineTo(17.1773f)
                curveTo(17.3877f, 17.219f, 17.4929f, 17.0739f, 17.5139f, 17.0118f)
                lineTo(17.5148f, 17.0083f)
                close()
                // Inner outline inside the outer one, spanning about x 6.49 to 17.53 and y 7.63 to
                // 17.17. It runs up the right side, over the top at (12.0025, 7.6297), down the
                // left side and back along the base at y 17.169.
                moveTo(17.1774f, 17.169f)
                curveTo(17.3601f, 17.169f, 17.4489f, 17.0446f, 17.466f, 16.9973f)
                lineTo(17.4719f, 16.9751f)
                curveTo(17.4959f, 16.8859f, 17.5285f, 16.7644f, 17.4157f, 16.6532f)
                lineTo(17.4123f, 16.6496f)
                lineTo(16.655f, 15.7374f)
                curveTo(15.9954f, 14.9408f, 15.6338f, 13.9346f, 15.6338f, 12.9072f)
                verticalLineTo(11.2075f)
                curveTo(15.6338f, 9.2456f, 13.9949f, 7.6297f, 12.0025f, 7.6297f)
                curveTo(10.0099f, 7.6297f, 8.3711f, 9.225f, 8.3711f, 11.2075f)
                verticalLineTo(12.9072f)
                curveTo(8.3711f, 13.9346f, 8.0094f, 14.9408f, 7.3499f, 15.7375f)
                lineTo(6.5933f, 16.6487f)
                curveTo(6.4885f, 16.7873f, 6.5351f, 16.9242f, 6.5574f, 16.9899f)
                lineTo(6.5594f, 16.9957f)
                curveTo(6.575f, 17.0418f, 6.6638f, 17.169f, 6.8486f, 17.169f)
                horizontalLineTo(17.1774f)
                close()
                // Small shape inside the lower lobe, spanning y 18.471 to 19.6773. It is traced
                // opposite to the outer outline, so under NonZero their windings cancel and it is
                // cut out of the lobe.
                moveTo(12.0025f, 19.6773f)
                curveTo(11.269f, 19.6773f, 10.6515f, 19.1641f, 10.5061f, 18.471f)
                horizontalLineTo(13.4988f)
                curveTo(13.3535f, 19.1641f, 12.7359f, 19.6773f, 12.0025f, 19.6773f)
                close()
                // Thin band along the lobe's rim just below the cut-out, lying between the curves
                // through y 19.7271 and 19.7273.
                moveTo(10.4458f, 18.4213f)
                curveTo(10.4486f, 18.438f, 10.4517f, 18.4546f, 10.4551f, 18.471f)
                curveTo(10.6013f, 19.1922f, 11.2416f, 19.7271f, 12.0025f, 19.7271f)
                curveTo(12.7634f, 19.7271f, 13.4036f, 19.1922f, 13.5499f, 18.471f)
                curveTo(13.5532f, 18.4546f, 13.5563f, 18.438f, 13.5591f, 18.4213f)
                horizontalLineTo(13.5591f)
                curveTo(13.4329f, 19.1676f, 12.7808f, 19.7273f, 12.0025f, 19.7273f)
                curveTo(11.2241f, 19.7273f, 10.572f, 19.1676f, 10.4458f, 18.4213f)
                horizontalLineTo(10.4458f)
                close()
                // Right inner arc, lying between the right band and the bell; its point (16.5673,
                // 5.3003) mirrors the left arc's (7.4377, 5.3001) about x ≈ 12.0025.
                moveTo(16.5673f, 5.3003f)
                curveTo(16.2938f, 5.0931f, 15.9152f, 5.1552f, 15.7048f, 5.404f)
                curveTo(15.4945f, 5.6735f, 15.5576f, 6.0466f, 15.81f, 6.2539f)
                curveTo(16.8829f, 7.083f, 17.6822f, 8.2439f, 18.0609f, 9.5291f)
                curveTo(18.145f, 9.7985f, 18.3764f, 9.9644f, 18.6499f, 9.9644f)
                curveTo(18.713f, 9.9644f, 18.7551f, 9.9644f, 18.8182f, 9.9437f)
                curveTo(19.1548f, 9.8607f, 19.3441f, 9.5291f, 19.2389f, 9.1974f)
                curveTo(18.8182f, 7.6634f, 17.8716f, 6.2746f, 16.5673f, 5.3003f)
                close()
                // Left inner arc, from (8.195, 6.2537) down to about (4.75, 9.20) and back along a
                // parallel curve.
                moveTo(8.195f, 6.2537f)
                curveTo(7.1011f, 7.0828f, 6.3018f, 8.2437f, 5.9441f, 9.5289f)
                curveTo(5.86f, 9.7984f, 5.6076f, 9.9642f, 5.3341f, 9.9642f)
                horizontalLineTo(5.3341f)
                curveTo(5.271f, 9.9642f, 5.2289f, 9.9642f, 5.1658f, 9.9435f)
                curveTo(4.8503f, 9.8605f, 4.6609f, 9.5289f, 4.7451f, 9.1972f)
                curveTo(5.1869f, 7.6633f, 6.1335f, 6.2744f, 7.4377f, 5.3001f)
                curveTo(7.7112f, 5.0929f, 8.0898f, 5.1343f, 8.3002f, 5.4038f)
                curveTo(8.5105f, 5.6733f, 8.4685f, 6.0464f, 8.195f, 6.2537f)
                close()
            }
        }.build()

        // The assignment above has set the field, so the !! does not meet null on this path.
        return _favouriteBell2!!
    }

/**
 * Holds the built image; it is null until the getter's first call.
 */
private var _favouriteBell2: ImageVector? = null
