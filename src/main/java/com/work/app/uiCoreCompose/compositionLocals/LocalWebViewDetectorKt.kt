/*
 * Shares a UiFeaturesHolder down the tree; reading it with no provider throws
 * IllegalStateException.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder

val LocalWebViewDetector = compositionLocalOf<UiFeaturesHolder> { error("LocalWebViewDetector not provided") }
