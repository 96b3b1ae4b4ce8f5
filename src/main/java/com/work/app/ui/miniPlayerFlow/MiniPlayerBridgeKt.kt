/*
 * Turns MiniPlayerBridgeImpl.uiState into a visibility flag that is true while it is non-null,
 * either read once or held as Compose state that collection keeps updated.
 */
package com.work.app.ui.miniPlayerFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl

/** 顶层只读的便利函数*/
val MiniPlayerBridgeImpl.isVisible: Boolean
    get() = uiState.value != null

/** 记住迷你播放器是否可见，并随 uiState 更新*/
@Composable
fun rememberMiniPlayerVisibility(): MutableState<Boolean> {
    // Seeded with the current value so the first composition is correct before collection begins.
    val state = remember { mutableStateOf(MiniPlayerBridgeImpl.isVisible) }
    LaunchedEffect(MiniPlayerBridgeImpl) {
        MiniPlayerBridgeImpl.uiState.collect { state.value = it != null }
    }
    return state
}
