package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf

/**
 * Throws IllegalStateException when read without a provider above the caller.
 */
val LocalSportPaletteSupported = compositionLocalOf<ISupportedPalette> { error("LocalSportPaletteSupported not provided") }
