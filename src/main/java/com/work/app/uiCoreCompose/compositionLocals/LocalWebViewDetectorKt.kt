package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf

/**
 * Must be provided up the tree, or reading it throws.
 */
val LocalWebViewDetector = compositionLocalOf<IWebViewDetector> { error("LocalWebViewDetector not provided") }
