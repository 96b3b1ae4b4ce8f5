// Placeholder art: the struck-through bell is missing from the sources; one solid square stands in.
package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.work.app.uiCoreCompose.icons.OlimpIcons

/**
 * The favourite-bell-cross icon, built on first access and then reused.
 */
val OlimpIcons.Core.favouriteBellCross: ImageVector
    get() = _favouriteBellCross ?: placeholderIcon("Core.FavouriteBellCross", Color(0xFFC62828))
        .also { _favouriteBellCross = it }

/**
 * Nullable cache slot; null means no ImageVector is stored yet.
 */
private var _favouriteBellCross: ImageVector? = null
