/*
 * Builds a 24 by 24 Compose ImageVector named Timeline and keeps it in a file-private variable
 * that later calls reuse. The icon is one even-odd filled path with three contours: a U-shaped
 * cradle joined to a stem and a flat base, a rounded capsule above the cradle, and a smaller
 * capsule inside that one which becomes a hole.
 */
package com.work.app.uiCoreCompose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for timeline(), set once the builder below has run.
 */
private var timeline: ImageVector? = null

fun MainIconsPack.Primary.timeline(): ImageVector {
    timeline?.let { return it }
    return ImageVector.Builder(
        name = "Timeline",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Even-odd fill turns the inner capsule into a hole because it lies inside the outer
        // capsule, whichever direction either contour runs.
        path(
            fill = SolidColor(Color(0xFF13162A)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Cradle contour, 1.6 thick everywhere: the stem spans x 11.2 to 12.8, the base y 19.5
            // to 21.1, and the arms x 5.5 to 7.1 and 16.9 to 18.5.
            moveTo(11.2f, 17.998f)
            verticalLineTo(19.5f)
            horizontalLineTo(9.267f)
            curveTo(8.857f, 19.5f, 8.5f, 19.857f, 8.5f, 20.266f)
            curveTo(8.5f, 20.471f, 8.589f, 20.681f, 8.733f, 20.840f)
            curveTo(8.877f, 21.0f, 9.068f, 21.1f, 9.267f, 21.1f)
            horizontalLineTo(14.667f)
            curveTo(15.146f, 21.1f, 15.5f, 20.741f, 15.5f, 20.3f)
            curveTo(15.5f, 19.857f, 15.144f, 19.5f, 14.7f, 19.5f)
            horizontalLineTo(12.8f)
            verticalLineTo(18.046f)
            lineTo(12.887f, 18.035f)
            curveTo(16.056f, 17.601f, 18.5f, 14.883f, 18.5f, 11.6f)
            verticalLineTo(10.066f)
            curveTo(18.5f, 9.659f, 18.146f, 9.3f, 17.7f, 9.3f)
            curveTo(17.254f, 9.3f, 16.9f, 9.659f, 16.9f, 10.066f)
            verticalLineTo(11.6f)
            curveTo(16.9f, 14.462f, 14.431f, 16.764f, 11.511f, 16.477f)
            curveTo(8.964f, 16.228f, 7.1f, 13.937f, 7.1f, 11.382f)
            verticalLineTo(10.066f)
            curveTo(7.1f, 9.659f, 6.745f, 9.3f, 6.3f, 9.3f)
            curveTo(5.856f, 9.3f, 5.5f, 9.659f, 5.5f, 10.066f)
            verticalLineTo(11.272f)
            curveTo(5.5f, 14.588f, 7.868f, 17.54f, 11.114f, 17.987f)
            lineTo(11.2f, 17.998f)
            close()
            // Outer capsule covering x 8.5–15.5 and y 3.1–15.1. The cradle never touches it; for
            // example, the left arm's inner edge at x 7.1 stays left of 8.5.
            moveTo(12.0f, 15.1f)
            curveTo(13.933f, 15.1f, 15.5f, 13.532f, 15.5f, 11.6f)
            verticalLineTo(6.6f)
            curveTo(15.5f, 4.701f, 13.932f, 3.1f, 12.0f, 3.1f)
            curveTo(10.068f, 3.1f, 8.5f, 4.668f, 8.5f, 6.6f)
            verticalLineTo(11.6f)
            curveTo(8.5f, 13.532f, 10.068f, 15.1f, 12.0f, 15.1f)
            close()
            // Inner capsule, inset 1.6 on every side (10.1 − 8.5 and 4.7 − 3.1), which leaves the
            // capsule drawn as a ring of that thickness.
            moveTo(10.1f, 6.6f)
            curveTo(10.1f, 5.551f, 10.951f, 4.7f, 12.0f, 4.7f)
            curveTo(13.049f, 4.7f, 13.9f, 5.551f, 13.9f, 6.6f)
            verticalLineTo(11.6f)
            curveTo(13.9f, 12.649f, 13.049f, 13.5f, 12.0f, 13.5f)
            curveTo(10.951f, 13.5f, 10.1f, 12.649f, 10.1f, 11.6f)
            verticalLineTo(6.6f)
            close()
        }
    }.build().also { timeline = it }
}
