/*
 * Builds a 24 by 24 chart-style Compose ImageVector and keeps it in a file-private variable, so
 * later calls reuse that instance. It is drawn as five separate filled paths in one opaque color:
 * a zigzag trend line rising to the upper right, then four vertical bars with rounded ends on a
 * shared baseline. None of the five shapes overlap, so the order of the path calls does not change
 * the picture.
 */
package com.work.app.uiCoreCompose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first call; only statistics() below reads or writes it.
 */
private var statistics: ImageVector? = null

fun MainIconsPack.Primary.statistics(): ImageVector {
    statistics?.let { return it }
    return ImageVector.Builder(
        name = "Statistics",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Trend line drawn as a filled outline rather than a stroke. The edge runs from the right
        // end at (19.115, 5.102) down to the dip near (13.5, 11.5), up to (9.955, 8.9), down to
        // the rounded left end near (5.5, 12.2), then back along the upper edge through (9.945,
        // 6.942) and (13.526, 9.537) to the rounded right cap near (18.3, 3.7).
        path(fill = SolidColor(Color(0xFF13162A))) {
            moveTo(19.115f, 5.102f)
            lineTo(14.337f, 11.276f)
            curveTo(14.198f, 11.456f, 13.996f, 11.571f, 13.774f, 11.599f)
            curveTo(13.552f, 11.626f, 13.329f, 11.564f, 13.152f, 11.424f)
            lineTo(9.955f, 8.900f)
            lineTo(6.074f, 12.035f)
            curveTo(5.924f, 12.156f, 5.739f, 12.222f, 5.548f, 12.222f)
            curveTo(5.373f, 12.222f, 5.202f, 12.167f, 5.058f, 12.063f)
            curveTo(4.915f, 11.960f, 4.806f, 11.814f, 4.748f, 11.645f)
            curveTo(4.689f, 11.476f, 4.684f, 11.292f, 4.733f, 11.120f)
            curveTo(4.782f, 10.947f, 4.883f, 10.795f, 5.021f, 10.684f)
            lineTo(9.423f, 7.129f)
            curveTo(9.571f, 7.008f, 9.755f, 6.943f, 9.945f, 6.942f)
            curveTo(10.134f, 6.941f, 10.319f, 7.004f, 10.469f, 7.123f)
            lineTo(13.526f, 9.537f)
            lineTo(17.783f, 4.037f)
            lineTo(17.784f, 4.036f)
            curveTo(17.853f, 3.946f, 17.938f, 3.871f, 18.035f, 3.815f)
            curveTo(18.132f, 3.759f, 18.239f, 3.723f, 18.349f, 3.710f)
            curveTo(18.460f, 3.696f, 18.572f, 3.704f, 18.679f, 3.734f)
            curveTo(18.786f, 3.765f, 18.887f, 3.816f, 18.975f, 3.886f)
            curveTo(19.063f, 3.956f, 19.136f, 4.043f, 19.191f, 4.142f)
            curveTo(19.246f, 4.242f, 19.281f, 4.351f, 19.294f, 4.464f)
            curveTo(19.307f, 4.577f, 19.298f, 4.692f, 19.267f, 4.802f)
            curveTo(19.237f, 4.911f, 19.185f, 5.014f, 19.115f, 5.102f)
            close()
        }
        // Leftmost bar, 1.695 wide (7.251 − 5.556), like every bar here. Its straight sides run
        // from y 16.471 to 19.441, and two curves at each end bulge about 0.86 beyond them, to
        // 15.609 at the top and 20.303 at the bottom.
        path(fill = SolidColor(Color(0xFF13162A))) {
            moveTo(6.404f, 15.609f)
            curveTo(6.627f, 15.609f, 6.843f, 15.699f, 7.002f, 15.860f)
            curveTo(7.161f, 16.022f, 7.251f, 16.242f, 7.251f, 16.471f)
            verticalLineTo(19.441f)
            curveTo(7.251f, 19.670f, 7.161f, 19.890f, 7.002f, 20.052f)
            curveTo(6.843f, 20.213f, 6.627f, 20.303f, 6.404f, 20.303f)
            curveTo(6.180f, 20.303f, 5.965f, 20.213f, 5.805f, 20.052f)
            curveTo(5.646f, 19.890f, 5.556f, 19.670f, 5.556f, 19.441f)
            verticalLineTo(16.471f)
            curveTo(5.556f, 16.242f, 5.646f, 16.022f, 5.805f, 15.860f)
            curveTo(5.965f, 15.699f, 6.180f, 15.609f, 6.404f, 15.609f)
            close()
        }
        // Second bar, with the same width, bottom cap and baseline as the others; only its top
        // differs, with the straight part starting at y 13.783.
        path(fill = SolidColor(Color(0xFF13162A))) {
            moveTo(9.426f, 19.441f)
            verticalLineTo(13.783f)
            curveTo(9.426f, 13.553f, 9.516f, 13.334f, 9.675f, 13.172f)
            curveTo(9.835f, 13.011f, 10.050f, 12.921f, 10.274f, 12.921f)
            curveTo(10.497f, 12.921f, 10.713f, 13.011f, 10.872f, 13.172f)
            curveTo(11.031f, 13.334f, 11.121f, 13.553f, 11.121f, 13.783f)
            verticalLineTo(19.441f)
            curveTo(11.121f, 19.670f, 11.031f, 19.890f, 10.872f, 20.052f)
            curveTo(10.713f, 20.213f, 10.497f, 20.303f, 10.274f, 20.303f)
            curveTo(10.050f, 20.303f, 9.835f, 20.213f, 9.675f, 20.052f)
            curveTo(9.516f, 19.890f, 9.426f, 19.670f, 9.426f, 19.441f)
            close()
        }
        // Rightmost and tallest bar, straight from y 11.528. It comes before the third bar in the
        // code, which has no visible effect because its x range (17.166–18.861) does not meet that
        // bar's (13.296–14.991).
        path(fill = SolidColor(Color(0xFF13162A))) {
            moveTo(17.166f, 19.441f)
            verticalLineTo(11.528f)
            curveTo(17.166f, 11.299f, 17.256f, 11.079f, 17.415f, 10.918f)
            curveTo(17.574f, 10.756f, 17.790f, 10.666f, 18.014f, 10.666f)
            curveTo(18.237f, 10.666f, 18.453f, 10.756f, 18.612f, 10.918f)
            curveTo(18.771f, 11.079f, 18.861f, 11.299f, 18.861f, 11.528f)
            verticalLineTo(19.441f)
            curveTo(18.861f, 19.670f, 18.771f, 19.890f, 18.612f, 20.052f)
            curveTo(18.453f, 20.213f, 18.237f, 20.303f, 18.014f, 20.303f)
            curveTo(17.790f, 20.303f, 17.574f, 20.213f, 17.415f, 20.052f)
            curveTo(17.256f, 19.890f, 17.166f, 19.670f, 17.166f, 19.441f)
            close()
        }
        // Third bar from the left, straight from y 15.554, so it is shorter than both of its
        // neighbours; like all four bars it ends at 19.441 before the bottom cap.
        path(fill = SolidColor(Color(0xFF13162A))) {
            moveTo(13.296f, 19.441f)
            verticalLineTo(15.554f)
            curveTo(13.296f, 15.325f, 13.386f, 15.105f, 13.545f, 14.944f)
            curveTo(13.705f, 14.782f, 13.920f, 14.692f, 14.144f, 14.692f)
            curveTo(14.367f, 14.692f, 14.583f, 14.782f, 14.742f, 14.944f)
            curveTo(14.901f, 15.105f, 14.991f, 15.325f, 14.991f, 15.554f)
            verticalLineTo(19.441f)
            curveTo(14.991f, 19.670f, 14.901f, 19.890f, 14.742f, 20.052f)
            curveTo(14.583f, 20.213f, 14.367f, 20.303f, 14.144f, 20.303f)
            curveTo(13.920f, 20.303f, 13.705f, 20.213f, 13.545f, 20.052f)
            curveTo(13.386f, 19.890f, 13.296f, 19.670f, 13.296f, 19.441f)
            close()
        }
    }.build().also { statistics = it }
}
