/*
 * A lifecycle effect result that pauses the WebView when the host lifecycle pauses or when the
 * effect leaves composition.
 */
package com.work.app.ui.wgFlow

import android.webkit.WebView
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class WGWebViewPauseOrDispose(
    scope: LifecycleResumePauseEffectScope,
    private val webView: WebView,
) : LifecyclePauseOrDisposeEffectResult {

    override fun runPauseOrOnDisposeEffect() {
        webView.onPause()
    }
}
