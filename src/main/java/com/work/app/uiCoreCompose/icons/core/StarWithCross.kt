// Placeholder art: the struck-through star is missing from the sources; one solid square stands in.
package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.icons.OlimpIcons

/**
 * The star-with-cross icon, built on first access and then reused.
 */
val OlimpIcons.Core.starWithCross: ImageVector
    get() = cachedStarWithCross ?: placeholderIcon("Core.StarWithCross", Color(0xFFE08A00))
        .also { cachedStarWithCross = it }

/**
 * A plain placeholder icon: one solid square of [color] in a 24 dp viewport.
 */
internal fun placeholderIcon(name: String, color: Color): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(color)) {
            moveTo(4f, 4f)
            lineTo(20f, 4f)
            lineTo(20f, 20f)
            lineTo(4f, 20f)
            close()
        }
    }.build()

/**
 * File-private slot for the star-with-cross vector.
 */
private var cachedStarWithCross: ImageVector? = null
