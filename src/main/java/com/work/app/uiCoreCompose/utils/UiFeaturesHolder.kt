/*
 * Holds Compose mutable states for shared UI features, so composables reading them recompose on
 * change.
 */
package com.work.app.uiCoreCompose.utils

import androidx.compose.runtime.mutableStateOf
import com.work.app.model.OrdinarState
import com.work.app.model.SystemBarsColors

class UiFeaturesHolder {
    val ordinarState = mutableStateOf(OrdinarState.HIDDEN)
    val isEnabled = mutableStateOf(false)
    val systemBarsColors = mutableStateOf<SystemBarsColors>(SystemBarsColors.NotSet)
    /**
     * Starts true, while isDismissed starts false.
     */
    val isShown = mutableStateOf(true)
    val isDismissed = mutableStateOf(false)
}
