package com.work.app.uiCoreCompose.icons.core

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * File-private slot for the star-with-cross vector.
 */
private var starWithCross: ImageVector? = null
