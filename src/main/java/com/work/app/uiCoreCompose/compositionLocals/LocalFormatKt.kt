/*
 * Provides a nullable UINavigationStyle; reading it without a provider throws
 * IllegalStateException.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf
import com.work.app.model.UINavigationStyle

val LocalFormat = compositionLocalOf<UINavigationStyle?> { error("LocalFormat not provided") }
