/*
 * Locks or unlocks toolbar scrolling from two inputs: the visible header config and whether the
 * mini player bridge holds a non-null UI state. Unlike collectDragOffset, this function does not
 * suspend. launchIn starts the collection in the given scope, and it stops when that scope is
 * cancelled.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * Collects and updates expanded state based on visibleConfig and mini player state.
 * Updates toolbarScrollState.scrollLocked accordingly.
 */
fun collectExpandedState(
    coroutineScope: CoroutineScope,
    visibleConfig: MutableState<HeaderTabConfig>,
    toolbarScrollState: ToolbarScrollState
) {
    // A non-null mini player uiState counts as expanded. updateExpanded runs once both flows have
    // emitted, and again on every later change of either.
    combine(
        snapshotFlow { visibleConfig.value },
        MiniPlayerBridgeImpl.uiState.map { it != null }
    ) { config, expanded ->
        updateExpanded(config, expanded, toolbarScrollState)
    }.launchIn(coroutineScope)
}

/**
 * Updates toolbarScrollState.scrollLocked based on config and expanded flag.
 */
private fun updateExpanded(
    config: HeaderTabConfig,
    expanded: Boolean,
    toolbarScrollState: ToolbarScrollState
) {
    // Video locks scrolling only while the mini player state is null. Info always unlocks
    // scrolling, and any other config always locks it whatever the expanded flag is.
    when (config) {
        is HeaderTabConfig.Video -> {
            toolbarScrollState.scrollLocked.value = !expanded
        }
        else -> {
            toolbarScrollState.scrollLocked.value = config !is HeaderTabConfig.Info
        }
    }
}
