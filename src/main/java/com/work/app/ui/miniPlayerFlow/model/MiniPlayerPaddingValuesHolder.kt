package com.work.app.ui.miniPlayerFlow.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A holder for the current padding values used by the mini player.
 *
 */
internal object MiniPlayerPaddingValuesHolder {
    /**
     * One app-wide state, also the CompositionLocal's default, so readers without a provider share
     * it.
     */
    val paddingValues: MutableState<MiniPlayerPaddingValues> = mutableStateOf(MiniPlayerPaddingValues())
}
