/*
 * Wraps the mini player bridge's onAction in a no-argument callback that calls it on each
 * invocation.
 */
package com.work.app.ui.matchFlow.ui

import com.work.app.ui.miniPlayerFlow.MiniPlayerBridge

internal fun MatchContent82(
    miniPlayerBridge: MiniPlayerBridge
): () -> Unit = { miniPlayerBridge.onAction() }
