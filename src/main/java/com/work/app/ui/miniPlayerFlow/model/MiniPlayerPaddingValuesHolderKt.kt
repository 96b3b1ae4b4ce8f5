@file:JvmName("MiniPlayerPaddingValuesHolderKt")

package com.work.app.ui.miniPlayerFlow.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for MiniPlayerPaddingValues to provide access to the padding values
 * throughout the composition tree.
 */
val paddingValuesLocal: ProvidableCompositionLocal<MutableState<MiniPlayerPaddingValues>> =
    compositionLocalOf { MiniPlayerPaddingValuesHolder.paddingValues }
