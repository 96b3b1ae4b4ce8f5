/*
 * Pauses the given WebView through its onPause call when the lifecycle effect pauses or leaves
 * composition.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.webkit.WebView
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class WebBroadcastPauseEffect(scope: LifecycleResumePauseEffectScope, val webView: WebView): LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        webView.onPause()
    }
}
