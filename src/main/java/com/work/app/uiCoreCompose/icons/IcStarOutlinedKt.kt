/*
 * Builds a 24 by 24 outlined star as a Compose ImageVector on the first call and stores it in a
 * file-private variable, so later calls return that stored instance instead of building again. The
 * shape is one filled path with two contours, an outer star and a smaller inner star, and the band
 * between them is what shows as the outline.
 */
package com.work.app.uiCoreCompose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until starOutlined() first builds the vector, then set by the also block; nothing in this
 * file clears it again.
 */
private var starOutlined: ImageVector? = null

fun MainIconsPack.Primary.starOutlined(): ImageVector {
    starOutlined?.let { return it }
    return ImageVector.Builder(
        name = "StarOutlined",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // One opaque fill using the default nonzero fill type, so the hollow centre depends on the
        // two contours below running in opposite directions.
        path(fill = SolidColor(Color(0xFF13162A))) {
            // Outer contour, mirrored about x = 12: this right-hand point at 21.342 matches the
            // left one at 2.658 (24 − 21.342). It climbs to the top tip at (12, 2.3), runs down
            // the left side, crosses the bottom through the notch at (12, 19.14), and returns up
            // the right.
            moveTo(21.342f, 8.64f)
            curveTo(21.062f, 8.393f, 20.716f, 8.234f, 20.343f, 8.18f)
            lineTo(15.777f, 7.516f)
            lineTo(13.735f, 3.378f)
            curveTo(13.568f, 3.040f, 13.310f, 2.761f, 12.988f, 2.570f)
            curveTo(12.690f, 2.394f, 12.348f, 2.300f, 12.0f, 2.300f)
            curveTo(11.652f, 2.300f, 11.310f, 2.393f, 11.012f, 2.570f)
            curveTo(10.690f, 2.761f, 10.432f, 3.040f, 10.265f, 3.378f)
            lineTo(8.223f, 7.516f)
            lineTo(3.657f, 8.180f)
            curveTo(3.284f, 8.234f, 2.938f, 8.393f, 2.658f, 8.640f)
            curveTo(2.397f, 8.869f, 2.203f, 9.165f, 2.095f, 9.496f)
            curveTo(1.988f, 9.828f, 1.971f, 10.182f, 2.047f, 10.520f)
            curveTo(2.129f, 10.884f, 2.315f, 11.216f, 2.585f, 11.479f)
            lineTo(5.889f, 14.700f)
            lineTo(5.109f, 19.248f)
            curveTo(5.012f, 19.812f, 5.167f, 20.385f, 5.535f, 20.820f)
            curveTo(5.905f, 21.259f, 6.444f, 21.511f, 7.015f, 21.511f)
            curveTo(7.326f, 21.511f, 7.638f, 21.433f, 7.916f, 21.287f)
            lineTo(12.0f, 19.140f)
            lineTo(16.084f, 21.287f)
            curveTo(16.362f, 21.433f, 16.674f, 21.511f, 16.985f, 21.511f)
            curveTo(17.556f, 21.511f, 18.095f, 21.259f, 18.465f, 20.820f)
            curveTo(18.833f, 20.385f, 18.988f, 19.812f, 18.891f, 19.248f)
            lineTo(18.111f, 14.700f)
            lineTo(21.415f, 11.479f)
            curveTo(21.685f, 11.216f, 21.871f, 10.884f, 21.953f, 10.520f)
            curveTo(22.029f, 10.182f, 22.012f, 9.828f, 21.905f, 9.496f)
            curveTo(21.797f, 9.165f, 21.603f, 8.869f, 21.342f, 8.640f)
            close()
            // Inner contour runs the other way round (right tip, bottom, left, then over the top
            // at (12, 3.725)), so nonzero winding cancels inside it and leaves a band about 1.4
            // thick at the top (3.725 − 2.3); reversing either contour would fill the star solid.
            moveTo(20.420f, 10.458f)
            lineTo(16.771f, 14.016f)
            curveTo(16.651f, 14.133f, 16.596f, 14.301f, 16.625f, 14.466f)
            lineTo(17.486f, 19.489f)
            curveTo(17.543f, 19.818f, 17.281f, 20.085f, 16.985f, 20.085f)
            curveTo(16.906f, 20.085f, 16.826f, 20.067f, 16.748f, 20.026f)
            lineTo(12.237f, 17.654f)
            curveTo(12.163f, 17.615f, 12.081f, 17.596f, 12.0f, 17.596f)
            curveTo(11.919f, 17.596f, 11.837f, 17.615f, 11.763f, 17.654f)
            lineTo(7.252f, 20.026f)
            curveTo(7.174f, 20.067f, 7.094f, 20.085f, 7.015f, 20.085f)
            curveTo(6.719f, 20.085f, 6.457f, 19.818f, 6.514f, 19.489f)
            lineTo(7.375f, 14.466f)
            curveTo(7.404f, 14.301f, 7.349f, 14.133f, 7.229f, 14.016f)
            lineTo(3.580f, 10.458f)
            curveTo(3.277f, 10.164f, 3.444f, 9.651f, 3.862f, 9.590f)
            lineTo(8.905f, 8.857f)
            curveTo(9.071f, 8.833f, 9.214f, 8.729f, 9.288f, 8.579f)
            lineTo(11.543f, 4.009f)
            curveTo(11.637f, 3.820f, 11.818f, 3.725f, 12.0f, 3.725f)
            curveTo(12.182f, 3.725f, 12.363f, 3.820f, 12.456f, 4.009f)
            lineTo(14.712f, 8.579f)
            curveTo(14.786f, 8.729f, 14.929f, 8.833f, 15.095f, 8.857f)
            lineTo(20.138f, 9.590f)
            curveTo(20.556f, 9.651f, 20.722f, 10.164f, 20.420f, 10.458f)
            close()
        }
    }.build().also { starOutlined = it }
}
