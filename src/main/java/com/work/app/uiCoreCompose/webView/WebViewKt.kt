/*
 * Hosts one Android WebView inside Compose and ties it to BaseComposeWebViewModel. A WebView is
 * built and configured once per context, then registered weakly with the view model. It is shown
 * through AndroidView only after a 350 ms delay, with a fade. Side effects collect view model
 * flows to reload on authorization changes and to clear history, and they follow lifecycle pause
 * and resume. File chooser requests go through an activity result launcher, which delivers the
 * result to the stored callback.
 */
package com.work.app.uiCoreCompose.webView

import android.app.Activity
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.work.app.model.WebState
import com.work.app.model.logger
import com.work.app.ui.common.WebUriHandler
import com.work.app.uiCore.wv.WebViewBlockCover
import com.work.app.uiCore.wv.WebViewDeviceIdInjector
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import com.work.app.util.appendUserAgentSuffix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun WebView(
    modifier: Modifier,
    viewModel: BaseComposeWebViewModel,
    isVisible: Boolean,
    url: String = "no_request_current_url_value",
    showLoading: Boolean,
    content: (String, String?) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
    val deviceIdInjector = remember(context) { WebViewDeviceIdInjector(context) }
    val blockCover = remember(context) { WebViewBlockCover() }

    // Колбэк, ожидающий результат выбора файла
    var filePathCallback by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // The result is parsed with FileChooserParams.parseResult and handed to whatever callback the
    // chrome client stored before launching.
    val fileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        filePathCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        // Resetting after delivery means a later result never reaches a callback that has already
        // been answered.
        filePathCallback = null
    }

    // Keyed on context, so settings, clients and cookies are applied once. The values isVisible
    // and viewModel are read only at creation, and later changes to them do not reconfigure this
    // WebView.
    val webView = remember(context) {
        WebView(context).apply {
            // Injection runs before the clients are attached, because its returned mode is passed
            // into ComposeWebViewClient.
            val injectionModeResult = deviceIdInjector.inject(this)

            settings.apply {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                mediaPlaybackRequiresUserGesture = false
                javaScriptCanOpenWindowsAutomatically = true
            }
            appendUserAgentSuffix()
            if (viewModel.isReadOnly) {
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // CookieManager is process-wide, so enabling cookies here also affects other WebViews
            // in the app. Third-party cookies are enabled for this view only.
            if (isVisible) {
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            }
            if (viewModel.commonStorage.debugWebInspector.value) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            webViewClient = ComposeWebViewClient(
                viewModel = viewModel,
                webUriHandler = WebUriHandler(activity as Activity),
                deviceIdInjectionMode = injectionModeResult,
                deviceIdInjector = deviceIdInjector,
                blockCover = blockCover
            ) { color ->
                backgroundColor = color
            }
            // The callback is stored before the launch, so the launcher result lambda can find it
            // when the picker returns.
            webChromeClient = ComposeWebChromeClient(viewModel) { intent, callback ->
                filePathCallback = callback
                fileLauncher.launch(intent)
            }
            // A weak reference lets the view model reach the WebView without keeping it, or its
            // context, alive.
            viewModel.webViewHolder = java.lang.ref.WeakReference(this)
        }
    }

    // Keyed on webView, so a newly built WebView starts with a null state. This state is passed to
    // updateWebView on each update.
    val webState = remember(webView) { mutableStateOf<WebState?>(null) }

    val webAppInterface = rememberWebInterface(
        onRefresh = viewModel::wannaRefresh,
        currentUrl = { webView.url.orEmpty() },
        onCloseScreen = viewModel::wannaHandleCloseMessage,
        onLoginAttempt = { viewModel.navigate(navCmd = it) },
        onRegisterAttempt = { viewModel.navigate(navCmd = it) },
        shouldHandleLink = viewModel::canOpenDeepLink
    )

    // Reloads with the WebView's current url, which is null if nothing has loaded yet.
    viewModel.authorizedEvents.collectSharedFlowInLaunchedEffect { event ->
        when (event) {
            is WebScreenEvent.AuthorizedStateChanged -> {
                val url = webView.url
                viewModel.wannaRefresh(url)
            }
        }
    }

    // The default url value means no request was made. Any other url is passed to content together
    // with the WebView's current url, once per change of url.
    LaunchedEffect(url) {
        if (url != "no_request_current_url_value") {
            val currentUrl = webView.url
            content.invoke(url, currentUrl)
        }
    }

    LaunchedEffect(viewModel.clearHistoryFlow) {
        viewModel.clearHistoryFlow.collect {
            // WebView methods must run on the main thread. Main.immediate avoids a redispatch when
            // the collector is already there.
            withContext(Dispatchers.Main.immediate) {
                webView.clearHistory()
            }
        }
    }

    // The WebView is resumed on lifecycle resume and paused on pause, or when the effect leaves
    // composition.
    LifecycleResumeEffect(webView) {
        webView.onResume()
        onPauseOrDispose {
            webView.onPause()
        }
    }

    val isLoading = viewModel.isLoading.value
    // Back is intercepted only while isLoading is true.
    BackHandler(isLoading) { viewModel.onBack(webView) }

    // The flag starts false and turns true after 350 ms. Until then, nothing inside
    // AnimatedVisibility is composed.
    val isRenderingWebView by produceState(false) {
        delay(350L)
        value = true
    }

    AnimatedVisibility(
        visible = isRenderingWebView,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Because this sits inside AnimatedVisibility, the first refresh waits for the delay. It
        // runs only when the view model has no state yet and showLoading is true.
        LaunchedEffect(viewModel) {
            if (viewModel.webState.value == null) {
                if (showLoading) {
                    logger.log("Initial refresh")
                    viewModel.wannaRefresh()
                }
            }
        }

        // factory returns the remembered WebView rather than a new one. The JavaScript interface
        // is attached under the name webInterface whenever the factory runs.
        AndroidView(
            factory = { webView.also { it.addJavascriptInterface(webAppInterface, "webInterface") } },
            onRelease = { viewModel.onWebViewReleased(it) },
            update = { view -> viewModel.updateWebView(view, blockCover, webState) },
            modifier = Modifier
                .background(backgroundColor, RectangleShape)
                .safeDrawingPadding()
                .fillMaxSize()
                .testTag("wv:rules_content")
        )
    }
}
