package app.ui.screenLambdas

import android.webkit.WebView
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.WebBroadcastPauseEffect
import com.work.app.ui.miniPlayerFlow.WebMiniPlayerPauseEffect
import com.work.app.ui.wgFlow.WGWebViewPauseOrDispose

/**
 * RESUME/PAUSE LIFECYCLE HOOKS PER WEBVIEW COMPOSABLE
 *
 * [WebView.onResume] is called immediately in the resume block.  The pause/dispose block
 * is supplied by the corresponding `*PauseOrDispose` helper in each WebView UI module.
 *
 * ## Captured fields
 * @param webView  The [WebView] instance to manage.
 * @param caseIndex Selects the variant: 0 =
 *                  WebViewPauseOrDispose, 1 = MiniPlayerPauseOrDispose,
 *                  2 = WGWebViewPauseOrDispose, 3 = BroadcastWebPauseOrDispose.
 */
internal class WebViewResumeEffect(
    private val webView: WebView,
    private val caseIndex: Int,
) : (LifecycleResumePauseEffectScope) -> Any {
    /**
     * Any caseIndex other than 0, 1 or 2, negative values included, takes the broadcast variant.
     */
    override fun invoke(p1: LifecycleResumePauseEffectScope): Any {
        return when (caseIndex) {
            0 -> {
                // Resume runs as soon as the lifecycle reaches RESUMED. The returned
                // pause-or-dispose result is what the effect scope runs later, on pause or on
                // disposal.
                webView.onResume()

                return p1.onPauseOrDispose { webView.onPause() }
            }

            1 -> {
                webView.onResume()

                return WebMiniPlayerPauseEffect(p1, webView = webView)
            }

            2 -> {
                webView.onResume()

                return WGWebViewPauseOrDispose(p1, webView = webView)
            }

            else -> {
                webView.onResume()

                WebBroadcastPauseEffect(p1, webView = webView)
            }
        }
    }
}
