/*
 * Serves as a view factory. It ignores the given Context and returns the WebView passed in, after
 * installing the statistics clients and requesting focus. Load progress is animated into the
 * shared Animatable on the supplied scope.
 */
package com.work.app.ui.matchFlow.ui.dialog_statistics

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StatisticsWebViewFactory(
    private val webView: WebView,
    private val scope: CoroutineScope,
    private val progress: Animatable<Float, AnimationVector1D>
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView = with(webView) {
        webViewClient = StatisticsWebViewClient()
        webChromeClient = StatisticsWebChromeClient(
            { value: Float -> scope.launch { this@StatisticsWebViewFactory.progress.animateTo(targetValue = value, animationSpec = tween(durationMillis = 250)) } }
        )
        requestFocus(View.FOCUS_DOWN)
        webView
    }
}
