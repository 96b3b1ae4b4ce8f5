/*
 * Builds a 24 by 24 vector image from one filled path and caches it in a file-private variable, so
 * the getter constructs it on its first read and returns that same instance afterwards. The path
 * has three closed subpaths: an outer outline and two smaller shapes inside it. The two inner
 * shapes are traced in the opposite rotation to the outline, so the NonZero fill rule leaves them
 * unfilled.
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
 * Read-only extension property on Core; its getter does both the building and the caching.
 */
public val Core.BellRounded: ImageVector
    get() {
        // A non-null field means an earlier read already built the image, so it is returned
        // without rebuilding.
        if (_bellRounded != null) {
            return _bellRounded!!
        }
        // The viewport and the default size are both 24, so one path unit is one dp at default
        // size; drawn at 48dp, each unit covers 2dp.
        _bellRounded = ImageVector.Builder(
            name = "Core.BellRounded",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // With stroke set to null only the fill is drawn, and the stroke settings below have
            // no visible effect; the FF alpha byte makes the fill opaque.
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
                // Outer outline, nearly symmetric about x ≈ 11.98 (5.7361 and 18.2261 average
                // 11.9811). It runs up the right side, over the top at y = 3, down the left side
                // and around a lower lobe that reaches y = 21.
                moveTo(18.2261f, 14.2358f)
                curveTo(17.6962f, 13.5916f, 17.4123f, 12.7768f, 17.4123f, 11.9432f)
                verticalLineTo(10.0295f)
                curveTo(17.4123f, 7.2632f, 15.3307f, 4.9705f, 12.6623f, 4.6295f)
                verticalLineTo(3.6821f)
                curveTo(12.6623f, 3.3032f, 12.3596f, 3.0f, 11.9811f, 3.0f)
                curveTo(11.6026f, 3.0f, 11.2998f, 3.3032f, 11.2998f, 3.6821f)
                verticalLineTo(4.6295f)
                curveTo(8.6315f, 4.9705f, 6.5498f, 7.2632f, 6.5498f, 10.0295f)
                verticalLineTo(11.9432f)
                curveTo(6.5498f, 12.7768f, 6.2659f, 13.5916f, 5.7361f, 14.2358f)
                lineTo(4.9034f, 15.2589f)
                curveTo(4.4681f, 15.7895f, 4.3735f, 16.5284f, 4.6763f, 17.1537f)
                curveTo(4.9791f, 17.7789f, 5.5847f, 18.1768f, 6.2849f, 18.1768f)
                horizontalLineTo(8.8964f)
                curveTo(9.0478f, 19.7684f, 10.3725f, 21.0f, 12.0f, 21.0f)
                curveTo(13.6275f, 21.0f, 14.9522f, 19.7495f, 15.1036f, 18.1768f)
                horizontalLineTo(17.7151f)
                curveTo(18.4153f, 18.1768f, 19.0209f, 17.7789f, 19.3237f, 17.1537f)
                curveTo(19.6265f, 16.5284f, 19.5319f, 15.8084f, 19.0966f, 15.2589f)
                lineTo(18.2261f, 14.2358f)
                close()
                // Small shape inside the outline's lower lobe, spanning y 18.16 to 19.64. It is
                // traced opposite to the outer outline, so under NonZero the windings cancel and
                // it is cut out.
                moveTo(11.9811f, 19.6358f)
                curveTo(11.1106f, 19.6358f, 10.3914f, 18.9916f, 10.259f, 18.1579f)
                horizontalLineTo(13.7032f)
                curveTo(13.5707f, 18.9916f, 12.8516f, 19.6358f, 11.9811f, 19.6358f)
                close()
                // Inner outline, spanning about x 5.8 to 18.1 and y 5.94 to 16.81, traced opposite
                // to the outer one; what stays filled is the band between the two outlines.
                moveTo(18.0747f, 16.5663f)
                curveTo(18.0368f, 16.6421f, 17.9422f, 16.8126f, 17.6962f, 16.8126f)
                horizontalLineTo(6.2659f)
                curveTo(6.0199f, 16.8126f, 5.9253f, 16.6421f, 5.8875f, 16.5663f)
                curveTo(5.8496f, 16.4905f, 5.7928f, 16.3011f, 5.9442f, 16.1116f)
                lineTo(6.7769f, 15.0884f)
                curveTo(7.496f, 14.1979f, 7.8934f, 13.08f, 7.8934f, 11.9242f)
                verticalLineTo(10.0295f)
                curveTo(7.9124f, 7.7747f, 9.7291f, 5.9368f, 11.9811f, 5.9368f)
                curveTo(14.2331f, 5.9368f, 16.0498f, 7.7747f, 16.0498f, 10.0105f)
                verticalLineTo(11.9242f)
                curveTo(16.0498f, 13.08f, 16.4472f, 14.1979f, 17.1663f, 15.0884f)
                lineTo(17.999f, 16.1116f)
                curveTo(18.1693f, 16.3011f, 18.1125f, 16.4905f, 18.0747f, 16.5663f)
                close()
            }
        }.build()

        // The assignment above has set the field on this path, so the !! does not meet null here.
        return _bellRounded!!
    }

/**
 * Holds the built image; it is null until the getter's first call.
 */
private var _bellRounded: ImageVector? = null
