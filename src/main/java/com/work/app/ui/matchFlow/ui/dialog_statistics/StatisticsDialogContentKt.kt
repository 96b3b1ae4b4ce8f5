/*
 * Builds the statistics dialog body: a header row with an expand/collapse toggle, a title and a
 * close button, above a WebView that shows a statistics page picked by the current theme.
 * StatisticsDialogContent keeps a saveable WebState and the theme it was last loaded under, and
 * its effect calls updateWebState to set a StateUrl from the bundle's dark or light URL.
 * StatisticsWebView loads whatever state it is given and, when its view is released, reports null
 * back through onCallback, which clears that state. Page load progress from the WebChromeClient
 * drives a bar that is shown only while its animation runs.
 */
package com.work.app.ui.matchFlow.ui.dialog_statistics

import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.saveable.rememberSaveable
import com.olimp.app.R
import com.work.app.model.Global
import com.work.app.model.StatisticsDialogBundle
import com.work.app.model.WebState
import com.work.app.model.isDark
import com.work.app.model.WebStateSaver
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.normalizeUrl
import kotlinx.coroutines.launch

/**
 * Expanding and dismissing are left to the caller through the two callbacks. isExpanded only sets
 * the rotation of the toggle icons here.
 */
@Composable
fun StatisticsDialogContent(
    isExpanded: Boolean,
    bundle: StatisticsDialogBundle,
    onDismissRequest: () -> Unit,
    wannaToggleExpanded: () -> Unit,
    modifier: Modifier
) {
    // Holds the theme the page was last loaded under. It starts as false, so a first composition
    // in dark theme counts as a theme change and loads the dark URL.
    val isCurrentThemeDark = rememberSaveable { mutableStateOf<Boolean>(false)  }
    // Saved with WebStateSaver so the loaded page state survives recreation and the effect below
    // can skip reloading.
    val webState = rememberSaveable(stateSaver = WebStateSaver) { mutableStateOf<WebState?>(null) }

    // Reload the page when the theme changed or nothing has been loaded yet
    LaunchedEffect(key1 = bundle) {
        // Read once each time the effect starts. A theme change alone does not restart this
        // effect, because it is keyed only on bundle.
        val currentTheme = Global.uiTheme.isDark()
        if (isCurrentThemeDark.value != currentTheme) {
            isCurrentThemeDark.value = currentTheme
            // Loads the URL for the new theme even when a page is already loaded, replacing the
            // old WebState.
            bundle.updateWebState(webState)
        } else if (webState.value == null) {
            bundle.updateWebState(webState)
        }
    }

    // Animates between 0 and 180 degrees. This half turn is added on top of each arrow's base
    // angle below.
    val rotateIcons = animateFloatAsState(targetValue = if (isExpanded) 180f else 0f, label = "icons rotation")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole 24dp circle is the tap target for toggling. It has no ripple because
            // indication is null.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(AppTheme.appColorScheme.background)
                    .smartClickableWithIndication(
                        interactionSource = null,
                        indication = null,
                        onClick = wannaToggleExpanded
                    )
                    .padding(3.dp)
            ) {
                // ArrowForward points right, so 135 degrees turns it to point down-left from the
                // bottom-start corner. Together with the other arrow this forms an outward
                // "expand" mark, and the extra 180 degrees when expanded makes both arrows point
                // inward.
                Icon(
                    Icons.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer(rotationZ = 135f)
                        .graphicsLayer(rotationZ = rotateIcons.value)
                        .align(Alignment.BottomStart)
                        .size(10.dp),
                    tint = AppTheme.appColorScheme.iconPrimary
                )
                // The -45 degree base turn points this arrow up-right from the top-end corner,
                // mirroring the first arrow.
                Icon(
                    Icons.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer(rotationZ = -45f)
                        .graphicsLayer(rotationZ = rotateIcons.value)
                        .align(Alignment.TopEnd)
                        .size(10.dp),
                    tint = AppTheme.appColorScheme.iconPrimary
                )
            }

            Text(
                text = stringResource(R.string.statistics),
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Bold
            )

            // Dismissal is handed to the caller. Nothing in this function clears webState on
            // close.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.size(24.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = AppTheme.appColorScheme.background,
                    contentColor = AppTheme.appColorScheme.iconPrimary
                ),
                content = { Icon(Icons.Filled.Close, contentDescription = null) }
            )
        }
        // weight(1f) gives the web view all the height left under the header. Its callback writes
        // back into the same saveable state that the effect fills.
        StatisticsWebView(
            state = webState.value,
            onCallback = { webState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
    }
}

/**
 * Shows a WebState in a WebView, overlays a load progress bar, and hands state changes back
 * through onCallback.
 */
@Composable
fun StatisticsWebView(
    state: WebState?,
    onCallback: (WebState?) -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .background(color = AppTheme.appColorScheme.container)
    ) {
        val mainScope = rememberCoroutineScope()
        val mContext = LocalContext.current
        // Saveable, so the cookie pass in update runs only once for as long as this saved state
        // lives.
        val areCookiesSet = rememberSaveable { mutableStateOf<Boolean>(false) }

        // Holds load progress as a fraction from 0 to 1, taken from the WebView's 0 to 100
        // percent.
        val progress = remember { Animatable(0f) }
        // True only while the progress animation is moving. The bar therefore hides once progress
        // stops changing, including at 100 percent.
        val isAnimating = remember { derivedStateOf { progress.isRunning } }

        // Keyed on the context, so one WebView is reused across recompositions and is rebuilt only
        // for a new context.
        val mWebView = remember(mContext) {
            WebView(mContext).apply {
                setBackgroundColor(Color.Transparent.toArgb())
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Each load skips the HTTP cache. JavaScript and DOM storage are switched on for
                // the page's scripts.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadsImagesAutomatically = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                CookieManager.getInstance().setAcceptCookie(true)
                // Cookies, including third-party ones, are accepted for this specific WebView
                // instance.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            }
        }
        AndroidView(
            factory = { Context ->
                mWebView.apply {
                    // Runs on each progress report. For example, 40 becomes a 250ms animation to
                    // 0.4.
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            // animateTo is a suspend call, so it needs a coroutine. A newer report
                            // cancels the running animation and retargets it.
                            mainScope.launch {
                                progress
                                    .animateTo(
                                        targetValue = newProgress / 100f,
                                        animationSpec = tween(
                                            durationMillis = 250
                                        )
                                    )
                            }
                        }
                    }
                    // Keeps navigation inside this WebView instead of handing links to another
                    // app.
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Any request with a URL is loaded here again, and returning true
                            // tells the WebView the load was handled.
                            request?.url?.let { uri ->
                                view?.loadUrl(uri.toString())
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = {
                it.destroy()
                onCallback(null)
            },
            update = { webView ->
                if (state is WebState.StateUrl && areCookiesSet.value.not()) {
                    // Set before the cookie pass, so a later update does not repeat it.
                    areCookiesSet.value = true
                    // Cookies are read and written under the raw URL, not the normalized one used
                    // for loading.
                    val url = state?.url.orEmpty()
                    val cookies = CookieManager.getInstance().getCookie(url)

                    // Each "key=value" pair from the cookie string is written back. Pieces without
                    // exactly one "=" are skipped.
                    cookies?.split(";")?.forEach { cookie ->
                        cookie.split("=").takeIf { it.size == 2 }?.let { (key, value) ->
                            CookieManager.getInstance().setCookie(url, "$key=$value")
                        }
                    }
                }

                when (state) {
                    is WebState.StateUrl -> {
                        // If normalizing fails, a fixed "Invalid URL" page is shown instead of a
                        // load.
                        val normalizedUrl = state.url.normalizeUrl()
                        if (normalizedUrl != null) {
                            webView.loadUrl(normalizedUrl)
                        } else {
                            // loadData takes its content inline, so nothing is fetched for this
                            // fallback page.
                            webView.loadData(
                                "<html><body>Invalid URL</body></html>",
                                "text/html",
                                "UTF-8"
                            )
                        }
                    }

                    is WebState.StateHtml -> {
                        // Raw HTML from the state is loaded as a UTF-8 text/html document.
                        webView.loadData(state.html, "text/html", "UTF-8")
                    }

                    is WebState.StateBundle -> {}

                    // With no state nothing is loaded, and the view keeps whatever it last showed.
                    null -> {}
                }
            }
        )

        // Fades in and out over 250ms, the same length as each progress step.
        AnimatedVisibility(
            visible = isAnimating.value,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 250)
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 250)
            )
        ) {
            // Reads progress.value inside a lambda, so each animation frame redraws the bar
            // without recomposing the whole Box.
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier
                    .fillMaxWidth(),
                trackColor = AppTheme.appColorScheme.progressIndicatorColor,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }
}

/**
 * Picks the bundle's dark or light URL to match the current theme and stores it as a StateUrl.
 */
fun StatisticsDialogBundle.updateWebState(webState: MutableState<WebState?>) {
    val locale = Global.uiTheme.isDark()
    // This locale value is the theme's isDark result, so true selects darkUrl.
    val rawResult = if (locale) {
        this.darkUrl.normalizeUrl()
    } else {
        this.lightUrl.normalizeUrl()
    }
    // If the URL cannot be normalized, webState keeps its previous value, which may be null.
    if (rawResult != null) {
        webState.value = WebState.StateUrl(rawResult)
    }
}
