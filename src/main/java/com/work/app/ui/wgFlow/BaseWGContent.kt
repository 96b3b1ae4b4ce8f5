/*
 * Builds the screens that host web content in a single WebView, with a top bar whose refresh icon
 * spins when tapped. BaseWGContent collects the view model's view state and progress and hands
 * them to a top-bar builder and a body builder. Those two builders share the same content-hidden
 * and URL-request state objects, so a write from one is seen by the other. WGWebView creates one
 * WebView per context and hands it to AndroidView, whose update step loads each new success
 * state's content once. Reload events, lifecycle pause and resume, back presses and file-chooser
 * results are all routed to that same view.
 */
package com.work.app.ui.wgFlow

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCore.wv.WebViewDeviceIdInjector
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import com.work.app.uiCoreCompose.webView.rememberWebInterface
import com.work.app.util.appendUserAgentSuffix
import kotlinx.coroutines.launch

/**
 * Wires the view model's flows into a scaffold, and reapplies the orientation handling each time
 * the device orientation changes.
 */
@Composable
internal fun BaseWGContent(
    modifier: Modifier = Modifier,
    title: TextWrapper,
    viewModel: WGViewModel,
    isFullScreen: Boolean,
    topBarListener: AbstractWGDestination,
    isAnyOrientation: Boolean,
    isBalanceVisible: Boolean,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
    mediaPlaybackRequiresUserGesture: Boolean,
) {
    // Null when the composable is not hosted in an activity; the orientation effect is skipped in
    // that case.
    val hostActivity = LocalActivity.current
    val configuration = LocalConfiguration.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so both
    // states stop updating in the background.
    val viewState = viewModel.viewStateFlowReadOnly.collectAsStateWithLifecycle()
    val progress = viewModel.progressViewStateFlow.collectAsStateWithLifecycle()
    // Starts as a fixed marker string rather than null and is shared between the top bar and the
    // body.
    val currentWgUrlToRequest = remember { mutableStateOf<String?>(value = "no_request_current_url_value") }
    // Hidden in any orientation other than portrait or undefined
    val isContentHidden = remember(configuration.orientation) {
        // Landscape gives true, while portrait or undefined gives false; because the state is
        // keyed on orientation, any value written into it is discarded when the orientation
        // changes.
        mutableStateOf(
            configuration.orientation != Configuration.ORIENTATION_PORTRAIT &&
                configuration.orientation != Configuration.ORIENTATION_UNDEFINED
        )
    }
    // Keyed on orientation, so it runs on the first composition and again after every rotation;
    // the effect object is built and then invoked at once through the trailing ().
    LaunchedEffect(configuration.orientation) {
        if (hostActivity != null) OrientationEffect(
            isAnyOrientation = isAnyOrientation,
            configuration = configuration,
            activity = hostActivity,
        )()
    }

    // The topBar slot and the body receive the same state holders rather than copies, which is how
    // hiding content or requesting a URL from one side reaches the other.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseWGContentContent(
                title = title,
                viewModel = viewModel,
                navigation = topBarListener,
                isBalanceVisible = isBalanceVisible,
                iconFormat = toolbarIconFormat,
                containerColor = topBarBackgroundColorState,
                isContentHidden = isContentHidden,
                currentWgUrlToRequest = currentWgUrlToRequest,
            )()
        },
    ) {
        // The scaffold's content parameter, it, is passed straight to the lambda that the body
        // builder returns.
        BaseWGContentBody(
            isContentHidden = isContentHidden,
            webViewStateHolder = viewState,
            isAnyOrientation = isAnyOrientation,
            hostActivity = hostActivity,
            viewModel = viewModel,
            isFullScreen = isFullScreen,
            mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture,
            currentWgUrlToRequest = currentWgUrlToRequest,
            progressState = progress,
        )(it)
    }
}

/**
 * Shows one long-lived WebView and loads each distinct success state into it, delivering
 * file-chooser results back to the page.
 */
@Composable
fun WGWebView(
    modifier: Modifier = Modifier,
    viewModel: WGViewModel,
    WGViewState: WGViewState.Success,
    isFullScreen: Boolean,
    clearHistoryOnFinish: Boolean,
    isAnyOrientation: Boolean,
    url: String,
    keepAlive: Boolean,
    urlCallback: ((url: String, webView: WebView?) -> Unit)?,
    onLoadingChanged: ((Boolean) -> Unit)?,
    mediaPlaybackRequiresUserGesture: Boolean,
) {
    val context = LocalContext.current
    val hostActivity = LocalActivity.current
    // Recreated only when the context changes, so it lives as long as the remembered WebView.
    val webViewDeviceIdInjector = remember(context) {
        WebViewDeviceIdInjector(
            context = context,
        )
    }

    // Created once per context, so the settings and the isFullScreen branch use the parameter
    // values from first composition. Later changes to mediaPlaybackRequiresUserGesture or
    // isFullScreen take effect only if the context changes.
    val webView = remember(context) {
        WebView(context).apply {
            // Fills the AndroidView container in both directions, and the modifier's padding then
            // decides the visible area.
            this.layoutParams = FrameLayout.LayoutParams(
                /* width = */ FrameLayout.LayoutParams.MATCH_PARENT,
                /* height = */ FrameLayout.LayoutParams.MATCH_PARENT,
            )
            settings.apply {
                useWideViewPort = true
                // JavaScript is required here, because the page talks to the app through the
                // interface built below.
                @SuppressLint("SetJavaScriptEnabled")
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                loadsImagesAutomatically = true
                javaScriptCanOpenWindowsAutomatically = true
                // The left side is the settings property and the right side is the composable's
                // parameter of the same name.
                this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture
            }
            // Applied once at creation, so every request from this view carries the suffix.
            appendUserAgentSuffix()
            // The debugging flag is process-wide and affects every WebView in the app, and it is
            // read only once when this view is created.
            WebView.setWebContentsDebuggingEnabled(
                viewModel.commonStorage.debugWebInspector.value
            )
            // In full screen the view skips the HTTP cache and accepts cookies, third-party
            // cookies included, for this view.
            if (isFullScreen) {
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            }
        }
    }
    // Keyed on the WebView, so a freshly created view starts at null and always gets its first
    // content loaded.
    val appliedViewState = remember(webView) { mutableStateOf<WGViewState.Success?>(null) }
    // The first callback marks loading before it reloads, and the second reports the current URL
    // or an empty string when the view has none.
    val webInterface = rememberWebInterface(
        {
            onLoadingChanged?.invoke(true)
            webView.reload()
        },
        { webView.url.orEmpty() },
        WebInterfaceShowPopup(viewModel),
        WebInterfaceNavCmdFirst(viewModel),
        WebInterfaceNavCmdSecond(viewModel),
    )
    // Holds the page's pending file-chooser callback between launching the picker and receiving
    // its result.
    val currentFileRequest = remember { mutableStateOf<android.webkit.ValueCallback<Array<android.net.Uri>>?>(null) }
    // parseResult turns the activity result into URIs, or null if it was cancelled; the callback
    // is then cleared so it is answered only once, and a result with no pending callback is
    // dropped.
    val resultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        currentFileRequest.value?.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        currentFileRequest.value = null
    }

    // Runs on first composition and again on each URL change, giving the caller the live WebView.
    LaunchedEffect(url) {
        urlCallback?.invoke(url, webView)
    }

    // Resumes the view when the lifecycle resumes, and pauses it on lifecycle pause or when the
    // effect leaves composition.
    LifecycleResumeEffect(webView) {
        webView.onResume()
        onPauseOrDispose { webView.onPause() }
    }
    // Each emitted event reloads the page, and the event's value itself is ignored.
    viewModel.eventFlowReadOnly.collectSharedFlowInLaunchedEffect {
        onLoadingChanged?.invoke(true)
        webView.reload()
    }

    // Saveable, so it survives configuration changes; it is handed to the view factory below.
    // Combined with the enabled condition, a kept-alive page with no history leaves the handler
    // disabled, and the back press goes straight to the host.
    val isCanGoBack = rememberSaveable { mutableStateOf(value = false) }
    BackHandler(isCanGoBack.value || keepAlive.not()) {
        // With no history left, a kept-alive page clears the flag (so the next back reaches the
        // host) and any other resets the activity.
        app.ui.wgflow.WebBackHandler(webView, keepAlive, hostActivity, isCanGoBack).invoke()
    }

    // Starts unspecified, which draws nothing; the factory receives this state and can change the
    // colour behind the page.
    val backgroundColorState = remember { mutableStateOf(Color.Unspecified) }
    // Each change fades to the new colour over 250 ms instead of jumping.
    val backgroundColor = animateColorAsState(
        targetValue = backgroundColorState.value,
        animationSpec = tween(durationMillis = 250),
    )
    // The background is drawn first, so it also fills the system-bar inset area that
    // safeDrawingPadding then keeps the page out of.
    val webModifier = modifier
        .background(
            color = backgroundColor.value,
            shape = RectangleShape,
        )
        .safeDrawingPadding()

    // The factory receives the remembered WebView, and update runs on first layout and whenever
    // recomposition reaches this call.
    AndroidView(
        modifier = webModifier,
        factory =
            app.ui.wgflow.WebViewFactory(
                onLoadingChanged = onLoadingChanged ?: {},
                backgroundColorState = backgroundColorState,
                viewModel = viewModel,
                isCanGoBack = isCanGoBack,
                activityLauncher = resultLauncher,
                fileChooserState = currentFileRequest,
                deviceIdInjector = webViewDeviceIdInjector,
                clearHistoryOnFinish = clearHistoryOnFinish,
                webAppInterface = webInterface,
                webView = webView,
            ),
        onRelease =
            app.ui.wgflow.WebViewSaveAndDestroy(
                isAnyOrientation = isAnyOrientation,
                keepAlive = keepAlive,
                context = context,
                viewModel = viewModel,
            ),
        update = {
            if (appliedViewState.value != WGViewState) {
                // Compared with equals, so recomposing with an equal success state skips the
                // reload. The new state is recorded before loading, so it is applied only once.
                appliedViewState.value = WGViewState
                // The loading flag is cleared as soon as a new state is applied, before the
                // content below starts loading.
                onLoadingChanged?.invoke(false)
                // The new content goes into the view (the decompiled update, ComponentLambda case 21).
                when (val content = WGViewState.content) {
                    is WGContent.Url -> it.loadUrl(content.url)
                    is WGContent.Html -> it.loadData(content.html, "text/html", "utf-8")
                    is WGContent.HtmlWithBaseUrl -> it.loadDataWithBaseURL(content.baseUrl, content.html, "text/html", "utf-8", null)
                    is WGContent.Saved -> it.restoreState(content.bundle)
                    is WGContent.Nothing -> Unit
                }
            }
        },
    )
}

/**
 * Builds the web screen's top bar, and the refresh action both spins the icon and calls
 * onRefreshClicked.
 */
@Composable
fun BaseWGTopBar(
    title: TextWrapper,
    balance: BalanceState?,
    onBackClick: (() -> Unit)? = null,
    topBarListener: BaseTopBarListener,
    isBalanceVisible: Boolean,
    onRefreshClicked: () -> Unit,
    toolbarIconFormat: ToolbarIconFormat,
    toolbarBackgroundColorState: State<Color>,
) {
    // The balance is shown only when isBalanceVisible is set. The unbounded refresh ripple has a
    // radius of 44dp × 0.66 = 29.04dp, so it can spread past the icon's bounds.
    BaseTopBarWithContent(
        title = title.unwrapCompose(),
        balanceState = if (isBalanceVisible) balance else null,
        onAction = onBackClick,
        topBarListener = topBarListener,
        trailingContent = { _ ->
            val rotationAngle = remember { Animatable(initialValue = 0f) }
            val coroutineScope = rememberCoroutineScope()
            val interactionSource = remember { MutableInteractionSource() }
            Icon(
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        end = 16.dp,
                    )
                    .smartClickableWithIndication(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = false,
                            radius = 44.dp * 0.66f,
                            color = Color.White,
                        ),
                        onClick = {
                            coroutineScope.launch {
                                // The angle ends each spin at 360, which looks the same as 0, so
                                // it snaps back first and every tap gives a full turn, including a
                                // tap mid-spin.
                                rotationAngle.snapTo(targetValue = 0f)
                                // Uses animateTo's default spring; the launch returns immediately,
                                // so onRefreshClicked runs without waiting for the spin.
                                rotationAngle.animateTo(targetValue = 360f)
                            }
                            onRefreshClicked()
                        },
                    )
                    .rotate(degrees = rotationAngle.value),
                imageVector = Icons.Filled.Refresh,
                contentDescription = null,
                tint = Color.White,
            )
        },
        toolbarIconFormat = toolbarIconFormat,
        backgroundColorState = toolbarBackgroundColorState,
    )
}
