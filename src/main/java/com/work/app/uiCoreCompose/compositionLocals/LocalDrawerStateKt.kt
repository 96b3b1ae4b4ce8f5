/*
 * Shares an optional DrawerState down the tree; reads give null when there is no provider.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.compositionLocalOf

val LocalDrawerState = compositionLocalOf<DrawerState?> { null }
