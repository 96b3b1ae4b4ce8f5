/*
 * Shares a Boolean flag; reading it without a provider throws IllegalStateException.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf

val LocalSportPaletteSupported = compositionLocalOf<Boolean> { error("LocalSportPaletteSupported not provided") }
