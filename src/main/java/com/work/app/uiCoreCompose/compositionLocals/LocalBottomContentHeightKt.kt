package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds a MutableState so readers can also set the height. It falls back to 0.dp.
 */
val LocalBottomContentHeight = compositionLocalOf<MutableState<Dp>> { mutableStateOf(0.dp) }
