/*
 * Builds a 24 by 24 dp vector icon on the first call and keeps it in a top-level property, so
 * later calls to the extension getter return that same ImageVector without rebuilding it.
 */
package com.work.app.uiCoreCompose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon; it stays null until the first call to getVideoTranslation fills it.
 */
public var videoTranslation: ImageVector? = null

public fun MainIconsPack.Primary.getVideoTranslation(): ImageVector {
    // After the first build, the cached icon is returned directly.
    if (videoTranslation != null) {
        return videoTranslation!!
    }

    // The viewport matches the default size, so one path unit maps to one dp.
    videoTranslation = ImageVector.Builder(
        name = "VideoTranslation",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // One opaque fill draws every contour; under NonZero, each inner contour winds opposite to
        // its outer one, so it is left empty as a hole.
        path(
            fill = SolidColor(Color(0xFF13162A)),
            pathFillType = PathFillType.NonZero,
        ) {
            // This circle has radius 3 and is centred at (13.5, 6); the next contour, radius 1.5,
            // cuts it to a ring 1.5 units wide.
            moveTo(13.5f, 9f)
            curveTo(15.157f, 9f, 16.5f, 7.657f, 16.5f, 6f)
            curveTo(16.5f, 4.343f, 15.157f, 3f, 13.5f, 3f)
            curveTo(11.843f, 3f, 10.5f, 4.343f, 10.5f, 6f)
            curveTo(10.5f, 7.657f, 11.843f, 9f, 13.5f, 9f)
            close()
            moveTo(13.5f, 4.5f)
            curveTo(14.329f, 4.5f, 15f, 5.172f, 15f, 6f)
            curveTo(15f, 6.828f, 14.329f, 7.5f, 13.5f, 7.5f)
            curveTo(12.672f, 7.5f, 12f, 6.828f, 12f, 6f)
            curveTo(12f, 5.172f, 12.672f, 4.5f, 13.5f, 4.5f)
            close()
            // The second ring is centred at (6.375, 6.375), with outer radius 2.625 and inner
            // radius 1.125, so it is also 1.5 wide.
            moveTo(6.375f, 9f)
            curveTo(4.925f, 9f, 3.75f, 7.825f, 3.75f, 6.375f)
            curveTo(3.75f, 4.925f, 4.925f, 3.75f, 6.375f, 3.75f)
            curveTo(7.825f, 3.75f, 9f, 4.925f, 9f, 6.375f)
            curveTo(9f, 7.825f, 7.825f, 9f, 6.375f, 9f)
            close()
            moveTo(6.375f, 7.5f)
            curveTo(6.997f, 7.5f, 7.5f, 6.996f, 7.5f, 6.375f)
            curveTo(7.5f, 5.754f, 6.997f, 5.25f, 6.375f, 5.25f)
            curveTo(5.754f, 5.25f, 5.25f, 5.754f, 5.25f, 6.375f)
            curveTo(5.25f, 6.996f, 5.754f, 7.5f, 6.375f, 7.5f)
            close()
            // The outer outline starts at (6, 21) and joins a rounded rectangle to a tapered shape
            // that reaches x = 21.
            moveTo(6f, 21f)
            horizontalLineTo(13.5f)
            curveTo(15.033f, 21.01f, 16.327f, 19.861f, 16.5f, 18.337f)
            lineTo(19.875f, 20.295f)
            curveTo(20.107f, 20.429f, 20.392f, 20.429f, 20.625f, 20.295f)
            curveTo(20.857f, 20.161f, 21f, 19.914f, 21f, 19.646f)
            verticalLineTo(11.854f)
            curveTo(21f, 11.586f, 20.857f, 11.339f, 20.625f, 11.205f)
            curveTo(20.392f, 11.071f, 20.107f, 11.071f, 19.875f, 11.205f)
            lineTo(16.5f, 13.163f)
            curveTo(16.327f, 11.639f, 15.033f, 10.49f, 13.5f, 10.5f)
            horizontalLineTo(6f)
            curveTo(4.343f, 10.5f, 3f, 11.843f, 3f, 13.5f)
            verticalLineTo(18f)
            curveTo(3f, 19.657f, 4.343f, 21f, 6f, 21f)
            close()
            // This contour cuts a hole inside the right-hand shape, 3 units wide, between y 13.151
            // and 18.348.
            moveTo(19.5f, 18.348f)
            lineTo(16.5f, 16.616f)
            verticalLineTo(14.883f)
            lineTo(19.5f, 13.151f)
            verticalLineTo(18.348f)
            close()
            // This cut-out rectangle runs from (4.5, 12) to (15, 19.5), leaving a border 1.5 units
            // wide around it.
            moveTo(6f, 12f)
            horizontalLineTo(13.5f)
            curveTo(14.328f, 12f, 15f, 12.672f, 15f, 13.5f)
            verticalLineTo(18f)
            curveTo(15f, 18.828f, 14.328f, 19.5f, 13.5f, 19.5f)
            horizontalLineTo(6f)
            curveTo(5.171f, 19.5f, 4.5f, 18.828f, 4.5f, 18f)
            verticalLineTo(13.5f)
            curveTo(4.5f, 12.672f, 5.171f, 12f, 6f, 12f)
            close()
        }
    }.build()

    // The value is non-null here because the assignment above has just run.
    return videoTranslation!!
}
