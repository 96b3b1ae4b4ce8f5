/*
 * Pauses the given WebView when the lifecycle pauses or the effect is disposed.
 */
package com.work.app.ui.miniPlayerFlow

import android.webkit.WebView
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class WebMiniPlayerPauseEffect(
    scope: LifecycleResumePauseEffectScope,
    private val webView: WebView
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // Nothing here resumes the view.
        webView.onPause()
    }
}
