/*
 * Configures a WebView that was built in advance and hands it back to the caller that supplies a
 * Context. Device id injection runs first, and the mode it returns is passed on to the web client.
 * The JavaScript bridge is attached next, then the web and chrome clients. The clients share the
 * view model and the Compose states for page color, back navigation and file chooser.
 */
package app.ui.wgflow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.WGChromeClient
import com.work.app.ui.wgFlow.WGWebClient
import androidx.compose.ui.graphics.Color
import com.work.app.uiCore.wv.WebViewDeviceIdInjector
import com.work.app.uiCoreCompose.webView.WebAppInterfaceCompose

/**
 * Configures [webView] with device ID injection, the `webInterface` JavaScript bridge,
 * its WebViewClient and its WebChromeClient, and returns it.
 */
class WebViewFactory(
    private val webView: WebView,
    private val deviceIdInjector: WebViewDeviceIdInjector,
    private val webAppInterface: WebAppInterfaceCompose,
    private val clearHistoryOnFinish: Boolean,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val backgroundColorState: MutableState<Color>,
    private val viewModel: WGViewModel,
    private val isCanGoBack: MutableState<Boolean>,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val fileChooserState: MutableState<ValueCallback<Array<Uri>>?>,
) : (Context) -> WebView {

    override fun invoke(
        context: Context,
    ): WebView {
        // The mode returned here configures the web client below, so injection must run before the
        // client is created.
        val injectionMode = deviceIdInjector.inject(webView)
        // Page scripts reach the bridge as the global object webInterface.
        webView.addJavascriptInterface(webAppInterface, "webInterface")

        webView.webViewClient = WGWebClient(
            clearHistoryOnFinish = clearHistoryOnFinish,
            onLoadingChanged = onLoadingChanged,
            webView = webView,
            pageColorState = backgroundColorState,
            viewModel = viewModel,
            canGoBackState = isCanGoBack,
            deviceIdMode = injectionMode,
            deviceIdInjector = deviceIdInjector,
        )
        webView.webChromeClient = WGChromeClient(
            viewModel,
            activityLauncher,
            fileChooserState,
        )

        // Returns the same instance it was given, so each call reconfigures and hands back that
        // one view.
        return webView
    }
}
