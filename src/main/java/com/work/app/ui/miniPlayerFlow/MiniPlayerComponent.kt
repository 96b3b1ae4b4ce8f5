/*
 * Shows a floating, draggable mini video player driven by the state flow of a Koin-provided view
 * model. MiniPlayerHost collects that state and keeps the component mounted while a state exists,
 * plus a short grace period after it turns null. MiniPlayerComponent copies the state into a local
 * holder, sizes the video from the window width, places it with an animated offset, and swaps
 * content with a fade-and-scale transition. The content is either a native ExoPlayer with animated
 * controls or a WebView loading a web URL or an HTML frame, each overlaid with close and
 * open-in-full buttons that call caller callbacks.
 */
package com.work.app.ui.miniPlayerFlow

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import com.work.videosapi.model.MatchVideoUIFormat
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.olimp.app.R
import com.work.app.ui.liveVideosFlow.player.PlayerUtil
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerViewModel
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import com.work.app.ui.miniPlayerFlow.model.paddingValuesLocal
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.player.ExoPlayer
import com.work.app.uiCoreCompose.components.player.rememberExoPlayerState
import com.work.app.uiCoreCompose.icons.animated.rememberPlayToPauseIcon
import com.work.app.uiCoreCompose.theme.smallPadding
import kotlinx.coroutines.delay
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MiniPlayerHost() {

    // A ViewModelStoreOwner must be present in composition; without one this throws
    // IllegalStateException instead of creating an unscoped view model.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    val koinScope = currentKoinScope()
    // Resolved against this owner and the current Koin scope, so recompositions get the same view
    // model instance for as long as the owner lives.
    val viewModel = koinViewModel<MiniPlayerViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        scope = koinScope
    )

    // Collection runs only while the lifecycle is at least STARTED, so state emitted in the
    // background arrives on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Seeded from the first collected state and remembered without keys, so after the first frame
    // only the effect below changes it.
    val isHostVisible = remember { mutableStateOf(uiState != null) }

    // Shows the host at once, hides it 500 ms after the state becomes null
    LaunchedEffect(uiState) {
        if (uiState != null) isHostVisible.value = true
        else {
            // If a new state arrives within the 500 ms, the effect restarts and this delay is
            // cancelled, so a quick null-then-value sequence never hides the host.
            delay(500)
            isHostVisible.value = false
        }
    }


    // When hidden, the whole component leaves composition, discarding its remembered offset, local
    // state and views; they are rebuilt on the next show.
    if (isHostVisible.value) {
        // During the grace period the state passed here is null, which gives the content
        // transition time to play its exit.
        MiniPlayerComponent(
            viewModel = viewModel,
            state = uiState
        )
    }
}

@Composable
private fun MiniPlayerComponent(
    modifier: Modifier = Modifier,
    viewModel: MiniPlayerViewModel,
    state: MiniPlayerUiState?
) {

    val windowInfo = LocalWindowInfo.current
    // Window container size in pixels, used for both the video size and the drag area.
    val containerWidth = windowInfo.containerSize.width.toFloat()
    val containerHeight = windowInfo.containerSize.height.toFloat()
    val density = LocalDensity.current

    // Keyed on width only. Example: 1080 px / 1.75 ≈ 617 px, which is ≈224.4 dp at density 2.75,
    // so the height is ≈126.2 dp.
    val videoSize = remember(containerWidth) {
        with(density) {
            val videoWidthDp = (containerWidth / 1.75f).toDp()
            val videoHeightDp = videoWidthDp * 0.5625f // 16:9 ratio
            androidx.compose.ui.unit.DpSize(videoWidthDp, videoHeightDp)
        }
    }

    // Starts null and is filled only by the effect below, so the first frame of the animated
    // content sees null.
    val uiStateLocal = remember { mutableStateOf<MiniPlayerUiState?>(null) }

    LaunchedEffect(state) {
        // Invokes the function returned by MiniPlayerStateEffect with the incoming state, the view
        // model and the local holder; it restarts on each new state.
        MiniPlayerStateEffect(state, viewModel, uiStateLocal)()
    }

    val localState = uiStateLocal.value
    val padding = paddingValuesLocal.current.value

    // Remembered without keys, so the start position uses the first container size, video size and
    // padding only. Example: 1080 − 617 − 50 (18 dp at 2.75) puts x at 413 px, near the
    // bottom-right corner.
    val offset = remember {
        with(density) {
            Animatable(
                initialValue = Offset(
                    x = containerWidth - videoSize.width.roundToPx() - 18.dp.roundToPx(),
                    y = containerHeight - videoSize.height.roundToPx() - padding.bottomPaddingPx
                ),
                typeConverter = Offset.Companion.VectorConverter
            )
        }
    }

    // Runs again whenever the padding changes
    LaunchedEffect(padding) {
        // Invokes the function returned by MiniPlayerDragBounds with the density, offset,
        // container height, padding and video size.
        MiniPlayerDragBounds(density, offset, containerHeight.toInt(), padding, videoSize)()
    }


    // The pointer handler is keyed on container size and padding, so it restarts with fresh
    // bounds. Entering content fades in linearly and grows from half scale over 150 ms, while the
    // old content shrinks and fades out over 100 ms.
    AnimatedContent(
        localState, modifier = modifier.graphicsLayer {
            // The offset is applied as a layer translation, so moving the player redraws it
            // without remeasuring or recomposing.
            translationX = offset.value.x
            translationY = offset.value.y
        }.pointerInput(
            containerWidth, containerHeight, padding,
            block = MiniPlayerDraggableHandler(containerWidth.toInt(), videoSize, containerHeight.toInt(), padding, offset),
        ),
        transitionSpec = {
            fadeIn(
                animationSpec = tween(150, easing = LinearEasing)
            ) + scaleIn(
                initialScale = 0.5f,
                animationSpec = tween(150)
            ) togetherWith fadeOut(
                animationSpec = tween(100, easing = LinearEasing)
            ) + scaleOut(
                targetScale = 0.5f,
                animationSpec = tween(100)
            )
        },
    ) {
        // Invokes the function returned by AnimatedMiniPlayerContent with this transition scope
        // and the target state.
        AnimatedMiniPlayerContent(size = videoSize, viewModel = viewModel)(this, it)
    }
}

/**
 * Plays the native stream in an ExoPlayer cropped to fill its bounds and fades a control layer in
 * or out with areControlsVisible.
 */
@Composable
fun NativeMiniPlayer(
    modifier: Modifier,
    state: MiniPlayerUiState,
    onOpen: () -> Unit,
    onClose: () -> Unit,
    areControlsVisible: Boolean,
) {
    // The media item is built from the provider and the native stream URL of the current state
    // (this player is only shown for the native format).
    val mediaItem = PlayerUtil.createMediaItem(
        url = (state.matchVideoInfo.uiFormat as MatchVideoUIFormat.NativeUrl).url,
        provider = state.matchVideoInfo.provider
    )

    // Player state is created from the media item built above.
    val playerState = rememberExoPlayerState(mediaItem = mediaItem)

    ExoPlayer(
        state = playerState,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )

    // Controls fade both ways over 150 ms instead of appearing abruptly.
    AnimatedVisibility(
        visible = areControlsVisible,
        enter = fadeIn(tween(150)),
        exit = fadeOut(tween(150))
    ) {
        // The control layer gets the player state so it can act on playback, plus the open and
        // close callbacks.
        NativeMiniPlayerContent(playerState, onOpen, onClose)
    }
}

/**
 * Lays out a close button at top start, an open-in-full button at top end and a play/pause toggle
 * in the center, each a translucent black circle with a white glyph.
 */
@Composable
internal fun MiniPlayerControls(
    modifier: Modifier,
    areControlsVisible: Boolean,
    onOpen: () -> Unit,
    onClose: () -> Unit,
    playerEventsListener: () -> Unit
) {
    Box(modifier = modifier.padding(smallPadding), contentAlignment = Alignment.TopStart) {

        val openInteractionSource = remember { MutableInteractionSource() }
        // The 24 dp circle is the touch target; wrapContentSize centers the smaller 18 dp glyph
        // inside it, and the ripple is unbounded.
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.smartClickableWithIndication(
                interactionSource = openInteractionSource,
                indication = ripple(bounded = false),
                onClick = onClose
            ).size(24.dp).clip(CircleShape).background(Color.Black.copy(alpha = .3f))
                .wrapContentSize().size(18.dp),
            tint = Color.White
        )

        val closeInteractionSource = remember { MutableInteractionSource() }
        Icon(
            Icons.Default.OpenInFull,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.smartClickableWithIndication(
                interactionSource = closeInteractionSource,
                indication = ripple(bounded = false),
                onClick = onOpen,
            ).align(Alignment.TopEnd).size(24.dp).clip(CircleShape).background(Color.Black.copy(alpha = .3f))
                .wrapContentSize().size(14.dp),
            tint = Color.White
        )

        // The painter follows areControlsVisible rather than a playback flag.
        val playIcon = rememberPlayToPauseIcon(areControlsVisible)
        val playInteractionSource = remember { MutableInteractionSource() }
        Icon(
            painter = playIcon,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.smartClickableWithIndication(
                interactionSource = playInteractionSource,
                indication = ripple(bounded = false),
                onClick = playerEventsListener
            ).align(Alignment.Center).size(32.dp).clip(CircleShape).background(Color.Black.copy(alpha = .3f))
                .wrapContentSize().size(16.dp),
            tint = Color.White
        )
    }
}

/**
 * Hosts a WebView for web URL or HTML frame formats and overlays the open and close buttons.
 */
@Composable
fun MiniPlayerWebView(
    modifier: Modifier,
    state: MiniPlayerUiState,
    onOpen: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current

    // Built once per context outside the AndroidView factory, so the settings, including the
    // provider check, reflect the state at creation only.
    val webView = remember(context) {
        WebView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            settings.apply {
                allowFileAccess = true
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                loadsImagesAutomatically = true
                javaScriptCanOpenWindowsAutomatically = true

                // For these two provider ids, media may start playing without a user tap.
                if (state.matchVideoInfo.provider.id == 4) {
                    mediaPlaybackRequiresUserGesture = false
                } else if (state.matchVideoInfo.provider.id == 5) {
                    mediaPlaybackRequiresUserGesture = false
                }
            }

            // Third-party cookies are accepted for this view only.
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            // With a WebViewClient set, followed links load inside this WebView instead of an
            // external browser.
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }
    }

    // Saveable, so the value survives configuration changes.
    var loadedUrl by rememberSaveable {
        mutableStateOf<String?>(null)
    }

    // Keeps the WebView's timers and media in step with the lifecycle: it resumes on resume and
    // pauses on pause or on leaving composition.
    LifecycleResumeEffect(webView) {
        webView.onResume()
        onPauseOrDispose {
            webView.onPause()
        }
    }

    // The factory runs once per AndroidView, so the page loads only then; NativeUrl loads nothing,
    // and onRelease destroys the WebView.
    AndroidView(
        factory = {
            // A web URL is loaded as it is; a frame is loaded as HTML against its base URL.
            when (val format = state.matchVideoInfo.uiFormat) {
                is MatchVideoUIFormat.WebUrl -> {
                    webView.loadUrl(format.url)
                    loadedUrl = format.url
                }
                is MatchVideoUIFormat.WebFrame -> {
                    webView.loadDataWithBaseURL(format.baseUrl, format.html, "text/html", "utf-8", null)
                    loadedUrl = format.baseUrl
                }
                is MatchVideoUIFormat.NativeUrl -> Unit
            }
            webView
        },
        modifier = modifier,
        onRelease = {
            loadedUrl = null
            it.destroy()
        }
    )

    // Buttons are drawn after the WebView and fill the same bounds.
    MiniPlayerOverlayButtons(Modifier.fillMaxSize(), onOpen, onClose)
}

/**
 * Draws the same close and open-in-full pair as the native controls, without the play toggle.
 */
@Composable
private fun MiniPlayerOverlayButtons(modifier: Modifier, onOpen: () -> Unit, onClose: () -> Unit) {
    Box(modifier = modifier.padding(smallPadding), contentAlignment = Alignment.TopStart) {

        val openInteractionSource = remember { MutableInteractionSource() }
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.smartClickableWithIndication(
                interactionSource = openInteractionSource,
                indication = ripple(bounded = false),
                onClick = onClose
            ).size(24.dp).clip(CircleShape).background(Color.Black.copy(alpha = .3f))
                .wrapContentSize().size(18.dp),
            tint = Color.White
        )

        val closeInteractionSource = remember { MutableInteractionSource() }
        Icon(
            Icons.Default.OpenInFull,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.smartClickableWithIndication(
                interactionSource = closeInteractionSource,
                indication = ripple(bounded = false),
                onClick = onOpen,
            ).align(Alignment.TopEnd).size(24.dp).clip(CircleShape).background(Color.Black.copy(alpha = .3f))
                .wrapContentSize().size(14.dp),
            tint = Color.White
        )
    }
}
