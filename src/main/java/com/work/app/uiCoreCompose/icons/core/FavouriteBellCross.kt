package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.vector.ImageVector
import com.work.app.uiCoreCompose.icons.OlimpIcons

/**
 * The favourite bell struck through, built on first access and then reused.
 */
val OlimpIcons.Core.favouriteBellCross: ImageVector
    get() = _favouriteBellCross ?: OlimpIcons.Core.FavouriteBell2.crossedOut("Core.FavouriteBellCross")
        .also { _favouriteBellCross = it }

/**
 * Nullable cache slot; null means no ImageVector is stored yet.
 */
private var _favouriteBellCross: ImageVector? = null
