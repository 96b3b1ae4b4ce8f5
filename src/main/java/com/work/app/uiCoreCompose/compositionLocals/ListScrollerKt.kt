/*
 * Exposes a ListScroller to composition, falling back to a new one when none is provided.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf

val LocalListScroller = compositionLocalOf<ListScroller> { ListScroller() }
