// Placeholder art: the close icon's vector is missing from the sources; one solid square stands in.
package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.work.app.uiCoreCompose.icons.OlimpIcons

/**
 * The close icon, built on first access and then reused.
 */
val OlimpIcons.Core.Close3: ImageVector
    get() = _close3 ?: placeholderIcon("Core.Close3", Color.Black)
        .also { _close3 = it }

/**
 * Nullable cache slot; null means no ImageVector is stored yet.
 */
private var _close3: ImageVector? = null
