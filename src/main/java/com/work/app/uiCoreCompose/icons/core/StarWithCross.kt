package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.path
import com.work.app.uiCoreCompose.icons.OlimpIcons

/**
 * The star icon struck through, built on first access and then reused.
 */
val OlimpIcons.Core.starWithCross: ImageVector
    get() = cachedStarWithCross ?: OlimpIcons.Core.star.crossedOut("Core.StarWithCross").also { cachedStarWithCross = it }

/**
 * A copy of this icon's paths with a diagonal stroke from the top-left to the bottom-right corner
 * in the same colour, as the "removed" variants of the favourite icons show.
 */
internal fun ImageVector.crossedOut(name: String): ImageVector =
    ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight).apply {
        root.filterIsInstance<VectorPath>().forEach {
            addPath(it.pathData, it.pathFillType, it.name, it.fill, it.fillAlpha, it.stroke, it.strokeAlpha,
                it.strokeLineWidth, it.strokeLineCap, it.strokeLineJoin, it.strokeLineMiter)
        }
        path(stroke = SolidColor(Color(0xFF13162A)), strokeLineWidth = 1.5f, strokeLineCap = StrokeCap.Round) {
            moveTo(viewportWidth * 0.125f, viewportHeight * 0.125f)
            lineTo(viewportWidth * 0.875f, viewportHeight * 0.875f)
        }
    }.build()

/**
 * File-private slot for the star-with-cross vector.
 */
private var cachedStarWithCross: ImageVector? = null
