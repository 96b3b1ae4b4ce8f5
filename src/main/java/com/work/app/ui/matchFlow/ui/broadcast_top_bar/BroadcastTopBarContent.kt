/*
 * Draws the broadcast area above a match screen, switching among loading, error, sign-in,
 * plain-text, native-player and web-player views as the view model's state changes.
 * BroadcastTopBarContent collects that state, starts two effects tied to the view model and hands
 * each state to a per-stage renderer inside a fade animation. The stage composables keep only
 * local view state such as tap visibility, page-load fade and saved WebView state, and report user
 * actions upward through callbacks. The web player's fullscreen video goes into a separate black
 * frame, and enterFullscreen and exitFullscreen switch the hosting activity's orientation and
 * status-bar style.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.DEFAULT_SENTRY_ID
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.textWrapper
import com.work.app.model.videoErrorType
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.uiCore.MainComposeActivity
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.composables.CustomEllipsizedText
import com.work.app.uiCoreCompose.composables.QrCode
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.util.setLightStatusBar
import com.work.app.util.setPortrait
import com.work.videosapi.model.MatchVideoInfo

@Composable
fun BroadcastTopBarContent(
    viewModel: BroadcastTopBarViewModel,
    modifier: Modifier
) {
    // Подписка на состояние
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Read during composition, so it follows the current configuration on every recomposition.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val context = LocalContext.current

    // Each effect runs in its own coroutine. Both are cancelled and restarted only when viewModel
    // changes, so the second one keeps the isLandscape value from the composition that started it,
    // even if the orientation changes later.
    LaunchedEffect(viewModel) {
        collectBroadcastEvents(viewModel = viewModel, context = context)
    }

    LaunchedEffect(viewModel) {
        broadcastTopBarVisibilityEffect(isLandscape, viewModel)
    }

    // contentKey sorts states into two groups: web or native broadcast (true) and everything else
    // (false). Only a move between groups fades. For example, Loading to WebBroadcastState fades,
    // but WebBroadcastState to NativeBroadcastState, or an error state to Loading, swaps content
    // in place with no animation. clip = false lets content draw outside the bounds while the size
    // animates.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() using SizeTransform(clip = false) },
        label = "broadcast top bar anim",
        contentKey = { it is BroadcastTopBarState.WebBroadcastState || it is BroadcastTopBarState.NativeBroadcastState },
    ) { targetState ->
        BroadcastTopBarStageContent(
            isLandscape = isLandscape,
            viewModel = viewModel,
            context = context,
            targetState = targetState
        )
    }
}

@Composable
fun ErrorContent(
    state: ErrorUiState,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The QR code appears only when the error code is neither blank nor DEFAULT_SENTRY_ID. A
        // blank code or the default id shows just the message and the refresh button.
        if (!(state.errorCode.equals(DEFAULT_SENTRY_ID) || state.errorCode.isBlank())) {
            QrCode(
                modifier = Modifier
                    .size(80.dp)
                    .smartClickable {
                        // Tapping the QR code copies the raw error code to the clipboard as plain
                        // text with no label.
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, state.errorCode))
                    },
                text = state.errorCode,
                primaryColor = Color.White,
                secondaryColor = Color.Black,
            )
        }
        // Capped at 80% of the column width and two lines, with an ellipsis on overflow.
        Text(
            modifier = Modifier.fillMaxWidth(.8f),
            text = state.subtitle.unwrapAsString(),
            color = Color.White,
            style = body16Medium,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        BaseButtonWithText(
            text = stringResource(R.string.refresh),
            type = ButtonType.ConstantTransparent,
            height = ButtonHeight.M,
            onClick = onRetry,
        )
    }
}

@Composable
fun VideoErrorContent(
    error: MatchVideoInfo.Error,
    onRetry: () -> Unit,
    onMoreClick: (MatchVideoInfo.Error) -> Unit,
    onActionClick: (MatchVideoInfo.Error) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The error text is cut off after four lines and followed by the "more" resource text.
        // Tapping it passes the same error object to onMoreClick.
        CustomEllipsizedText(
            text = error.textWrapper.unwrap(),
            title = body14Regular,
            color = Color.White.copy(0.7F),
            maxLines = 4,
            ellipsisText = stringResource(R.string.more_3),
            spanStyle = SpanStyle(
                color = Color.White,
                fontWeight = FontWeight.Medium
            ),
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
            onClick = { onMoreClick(error) }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The action button's label comes from the error's videoErrorType, so each error type
            // can offer its own action.
            val text = error.videoErrorType.actionButtonTW.unwrapCompose()
            // Both buttons use weight 1f, so they split the row's width equally after the 16 dp
            // gap.
            BaseButtonWithText(
                modifier = Modifier.weight(1f),
                text = text,
                height = ButtonHeight.M,
                onClick = { onActionClick(error) },
            )
            BaseButtonWithText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.refresh),
                type = ButtonType.ConstantTransparent,
                height = ButtonHeight.M,
                onClick = onRetry,
            )
        }
    }
}

@Composable
fun LoadingContent(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color.White.copy(0.6F), strokeWidth = 3.dp)
    }
}

@SuppressLint("ServiceCast")
@kotlin.OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NativeBroadcastContent(
    matchId: String,
    canInteract: Boolean,
    onError: () -> Unit,
    onQualityChange: (Int?, Boolean) -> Unit,
    onToggleControls: () -> Unit,
    onFullScreenChange: () -> Unit,
    videoInfo: MatchVideoInfo.Success,
    onMuteChange: (Boolean) -> Unit,
    onPlayingChange: (Boolean) -> Unit,
    viewState: BroadcastViewState,
    controlsVisible: (Boolean) -> Unit,
    onStakesClick: (String) -> Unit,
    onDismissStakes: (String, Boolean) -> Unit,
    modifier: Modifier,
) {
    // Локальные тумблеры для управления видимостью скрытых контролов при тапе
    var isTimerRunning by rememberSaveable { mutableStateOf(false) }
    // Flipped by taps on the whole player area and reset to false by the timer's onHide. Being
    // saveable, it survives recreation.
    var isHiddenControlsVisible by rememberSaveable { mutableStateOf(false) }
    // Not saveable. It starts at the current time, and every tap replaces it, which changes the
    // key of the LaunchedEffect below.
    var timerTrigger by remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Источник манипуляции (масштабирование, перемещение)
    var zoom by rememberSaveable { mutableFloatStateOf(1F) }
    // Offset is stored as a two-item list [x, y] and rebuilt from items 0 and 1. For example,
    // Offset(12f, -4f) is saved as [12.0, -4.0].
    var offset by rememberSaveable(
        stateSaver = Saver<Offset, List<Float>>(
            save = { listOf(it.x, it.y) },
            restore = { Offset(it[0], it[1]) }
        )
    ) { mutableStateOf(Offset.Zero) }

    // Restarts whenever visibility or timerTrigger changes, so each tap cancels the running
    // nativeBroadcastTimer and starts a new one with the fresh trigger value.
    LaunchedEffect(isHiddenControlsVisible, timerTrigger) {
        nativeBroadcastTimer(
            isHiddenControlsVisible = isHiddenControlsVisible,
            onHide = { isHiddenControlsVisible = false },
            timerTrigger = timerTrigger
        )
    }

    val interactionSource = remember { MutableInteractionSource() }
    BoxWithConstraints(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) {
            // A tap toggles the controls: one tap shows them, and a second tap before the timer
            // fires hides them. Either way the timer is restarted.
            isHiddenControlsVisible = !isHiddenControlsVisible
            timerTrigger = System.currentTimeMillis()
        },
    ) {

        // Arguments are positional, so their order must match NativeBroadcastBody's parameter
        // order exactly.
        NativeBroadcastBody(
            videoInfo,
            matchId,
            canInteract,
            onError,
            onQualityChange,
            onFullScreenChange,
            onToggleControls,
            onMuteChange,
            onPlayingChange,
            viewState,
            onStakesClick,
            onDismissStakes,
            controlsVisible,
            isHiddenControlsVisible,
            isTimerRunning,
            timerTrigger,
            zoom,
            offset
        )
    }
}


@Composable
fun NotAuthContent(
    messageResId: TextWrapper,
    onSignUpClick: () -> Unit,
    onSignInClick: () -> Unit,
    modifier: Modifier,
) {
    // Forces the light color scheme for this subtree, whatever theme surrounds it.
    CompositionLocalProvider(
        LocalColorScheme provides mainLightColorScheme
    ) {
        // Note the renaming: sign-in maps to onLoginClick and sign-up maps to onRegisterClick.
        NotAuthContentLambda(
            modifier = modifier,
            text = messageResId,
            onLoginClick = onSignInClick,
            onRegisterClick = onSignUpClick
        )
    }
}

@Composable
fun ResourceTextContent(
    messageRes: Int,
    modifier: Modifier,
) {
    // 32 dp padding on the sides and 8 dp on top and bottom.
    Box(
        modifier = modifier.padding(32.dp, 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(messageRes),
            color = Color.White,
            style = title20Regular,
            textAlign = TextAlign.Center,
        )
    }
}

@SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled", "CheckResult")
@Composable
fun WebBroadcastContent(
    visible: Boolean,
    onFullscreenChange: (Boolean) -> Unit,
    videoInfo: MatchVideoInfo.Success,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Non-null only while the web page shows a fullscreen custom view. It is set and cleared by
    // the chrome client callbacks below and gates the BackHandler.
    var customViewCallback by remember { mutableStateOf<WebChromeClient.CustomViewCallback?>(null) }
    // Keyed on videoInfo, so a different video starts with no saved page state, while the same
    // video keeps its Bundle across recreation.
    var savedWebState by rememberSaveable(videoInfo) { mutableStateOf<Bundle?>(null) }
    var pageLoaded by remember { mutableStateOf(false) }
    // Fades the page from 0 to 0.99 opacity over 250 ms after a 150 ms delay once onPageFinished
    // sets pageLoaded.
    val contentAlpha by animateFloatAsState(
        targetValue = if (pageLoaded) 0.99F else 0F,
        animationSpec = tween(250, 150)
    )
    // The frame is rebuilt whenever the context changes, and the WebView whenever the context or
    // the video changes. Old WebViews are destroyed.
    val frame = remember(context) {
        // Starts out GONE and is handed to VideoWebChromeClient as its customView. Because it is
        // the second child of the Box, it draws above the WebView.
        FrameLayout(context).apply {
            setBackgroundColor(Color.Black.toArgb())
            visibility = View.GONE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    val webView = remember(context, videoInfo) {
        // Settings are applied here, before any URL is loaded by the AndroidView factory below.
        WebView(context).apply {
            setBackgroundColor(Color.Transparent.toArgb())
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.apply {
                allowFileAccess = true
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                loadsImagesAutomatically = true
                javaScriptCanOpenWindowsAutomatically = true

                // провайдеры 4 и 5 запускают видео без жеста пользователя
                if (videoInfo.provider.id == 4 || videoInfo.provider.id == 5) {
                    mediaPlaybackRequiresUserGesture = false
                }
            }

            // не блокируем сторонние куки
            CookieManager
                .getInstance()
                .setAcceptThirdPartyCookies(this, true)

            // Entering fullscreen stores the callback and reports true. Exiting clears it and
            // reports false, which also turns the BackHandler off.
            webChromeClient = VideoWebChromeClient(
                context = context,
                customView = frame,
                onEnterFullScreen = { callback ->
                    customViewCallback = callback
                    onFullscreenChange(true)
                },
                onExitFullScreen = {
                    customViewCallback = null
                    onFullscreenChange(false)
                }
            )

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Marks the page as loaded, which starts the fade-in above.
                    pageLoaded = true
                }
            }
        }
    }

    DisposableEffect(webView) {
        // Runs when webView is replaced (a new context or video) or leaves composition, so each
        // WebView is destroyed exactly once.
        onDispose { webView.destroy() }
    }

    // ставим WebView на паузу вместе с жизненным циклом экрана
    LifecycleResumeEffect(webView) {
        // Called on entering the resumed state. onPauseOrDispose pauses on lifecycle pause and
        // also when the webView key changes or the effect leaves composition.
        webView.onResume()
        onPauseOrDispose { webView.onPause() }
    }

    // While visible, back presses are consumed here only when a fullscreen custom view is
    // showing, and they close it.
    BackHandler(visible && customViewCallback != null) {
        // Tells the WebView that the custom view should be hidden.
        customViewCallback?.onCustomViewHidden()
    }

    Box(
        modifier = modifier.background(Color.Black, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Keying on webView recreates the AndroidView for every new WebView, so its factory runs
        // again and loads or restores the new instance.
        key(webView) {
            // The factory restores saved state when a Bundle exists and loads the video URL
            // otherwise. onRelease saves the view's state into a new Bundle each time the view
            // leaves composition, ready for the next factory call.
            AndroidView(
                factory = {
                    val state = savedWebState
                    if (state != null) webView.restoreState(state) else webView.loadUrl(videoInfo.getUrl())
                    webView
                },
                modifier = modifier.graphicsLayer {
                    // Read inside graphicsLayer, so alpha changes redraw the layer without
                    // recomposing the WebView.
                    alpha = contentAlpha
                },
                onRelease = { view ->
                    savedWebState = Bundle().also { view.saveState(it) }
                },
            )
        }

        // The fullscreen frame sits on top of the WebView and fills the same modifier bounds.
        AndroidView(factory = { frame }, modifier = modifier)
    }
}

/**
 * Does nothing unless context is itself a MainComposeActivity.
 */
fun enterFullscreen(context: Context) {
    (context as? MainComposeActivity)?.let {
        // Asks for the match list to be hidden with the UI_AND_DATA strategy before the activity
        // switches to landscape.
        GlobalEventsHolder.sendShowHideOrdinarEvent(
            event = ShowHideOrdinarEvent.HideOrdinar(
                strategy = HideOrdinarStrategy.UI_AND_DATA
            )
        )
        it.setLightStatusBar(true)
        // requestedOrientation is assigned only when it differs from sensor landscape, so repeated
        // calls leave an existing landscape request untouched.
        if (it.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}

/**
 * Does nothing unless context is itself a MainComposeActivity. Otherwise it turns the light status
 * bar off and goes back to portrait through setPortrait.
 */
fun exitFullscreen(context: Context) {
    (context as? MainComposeActivity)?.let {
        it.setLightStatusBar(false)
        it.setPortrait()
    }
}
