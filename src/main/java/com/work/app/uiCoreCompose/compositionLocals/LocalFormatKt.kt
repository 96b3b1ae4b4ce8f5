package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf

/**
 * Reading without a provider throws IllegalStateException, so no silent default exists.
 */
val LocalFormat = compositionLocalOf<WithString> { error("LocalFormat not provided") }
