package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Nullable cache slot; null means no ImageVector is stored yet.
 */
private var _close3: ImageVector? = null
