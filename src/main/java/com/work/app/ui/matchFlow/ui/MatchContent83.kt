/*
 * Returns a suspending block, meant to run in a coroutine scope, that shrinks the toolbar with a
 * 250 ms tween animation.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.core.tween

import com.work.app.ui.matchFlow.composables.ToolbarScrollState

import kotlinx.coroutines.CoroutineScope

internal fun MatchContent83(
    toolbarScrollState: ToolbarScrollState
): suspend CoroutineScope.() -> Unit = { toolbarScrollState.shrink(animationSpec = tween(durationMillis = 250)) }
