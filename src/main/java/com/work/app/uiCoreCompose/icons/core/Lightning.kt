// Placeholder art: the lightning icon's vector is missing from the sources; one solid square stands in.
package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.work.app.uiCoreCompose.icons.OlimpIcons

/**
 * The lightning icon of the fast bet popup, built on first access and then reused.
 */
val OlimpIcons.Core.lightning: ImageVector
    get() = _lightning ?: placeholderIcon("Core.Lightning", Color.Black)
        .also { _lightning = it }

/**
 * Nullable cache slot; null means no ImageVector is stored yet.
 */
private var _lightning: ImageVector? = null
