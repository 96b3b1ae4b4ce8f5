/*
 * Renders a full-screen popup banner from a PopupBannerContract's state: a remote image over a
 * colored box, a close icon at the top end, and an optional title, subtitle and button at the
 * bottom. PopupBannerContent reads contract.uiState and passes the whole state to
 * PopupBannerAsyncImage, which loads the image and shows a blur hash preview meanwhile. While the
 * screen is resumed, it writes a system-bar setting derived from the background color into a
 * shared composition-local holder. Back and the close icon call contract.close, while the button
 * calls contract.onDismiss.
 */
package com.work.app.ui.popupBannerFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import com.olimp.app.R
import com.work.app.model.SystemBarsColors
import com.work.app.other.blurHash.BlurHashDecoder
import com.work.app.report.event.popupBanner.PopupBannerCloseEvent
import com.work.app.ui.popupBannerFlow.PopupBannerContract
import com.work.app.ui.popupBannerFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.icons.OlimpIcons
import com.work.app.uiCoreCompose.icons.core.Close3
import com.work.app.uiCoreCompose.theme.buttonSpacing
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.subtitleSpacing
import com.work.app.uiCoreCompose.theme.x3l
import com.work.app.uiCoreCompose.theme.x8xs
import kotlinx.coroutines.Dispatchers

/**
 * Fills the modifier with a cropped image loaded from state.image.url. On error nothing is drawn,
 * so whatever lies beneath, here the banner's background color, stays visible.
 */
@Composable
internal fun PopupBannerAsyncImage(
    state: ContentUiState,
    modifier: Modifier,
) {
    val context = LocalContext.current

    // Keyed on the URL, so the request is rebuilt only when the image address changes, not on
    // every recomposition.
    val imageRequest = remember(state.image.url) {
        ImageRequest.Builder(context)
            .coroutineContext(Dispatchers.IO)
            .data(state.image.url)
            .crossfade(true)
            .scale(Scale.FILL)
            .build()
    }
    // The description falls back from title to subtitle and is null when both are absent. The
    // placeholder reuses it.
    SubcomposeAsyncImage(
        model = imageRequest,
        modifier = modifier,
        contentDescription = state.title?.text ?: state.subtitle?.text,
        loading = {
            // Blur hash placeholder shown while the image loads
            remember(state.image.previewUrl) {
                // Decoded to a 32 by 32 bitmap and remembered per preview URL. Crop then scales it
                // over the whole area. A null result draws no placeholder.
                BlurHashDecoder.decode(state.image.previewUrl, 32, 32)
            }?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        },
        error = {},
        contentScale = ContentScale.Crop,
    )
}

/**
 * Reads contract.uiState as Compose state, so every change recomposes the banner. It layers the
 * image, close icon and text column inside a box filled with the background color.
 */
@Composable
internal fun PopupBannerContent(
    modifier: Modifier,
    contract: PopupBannerContract,
) {
    val uiStateValue by contract.uiState
    val systemBarsData = LocalWebViewDetector.current
    val containerColor = uiStateValue.backgroundColor
    val contentColor = primary

    // Re-runs when the color or holder changes, and on every resume. For example, a white
    // background (luminance 1.0) passes true, and black (0.0) passes false.
    LifecycleResumeEffect(containerColor, systemBarsData) {
        // A light banner gets the light status-bar appearance, as the theme decides for its top bar.
        systemBarsData.systemBarsColors.value = SystemBarsColors.Value(uiStateValue.backgroundColor.luminance() >= 0.5f, false)
        // Resetting on pause or disposal keeps the banner's setting from outliving it.
        onPauseOrDispose {
            systemBarsData.systemBarsColors.value = SystemBarsColors.NotSet
        }
    }
    // Back acts like tapping the close icon. remember(contract) keeps one lambda instance until
    // the contract changes.
    BackHandler(onBack = remember(contract) { { contract.close(PopupBannerCloseEvent.CloseBy.USER_INTERACTION) } })

    // Children draw in order, so the close icon and text column sit above the image.
    Box(
        modifier = modifier
            .background(color = containerColor, shape = RectangleShape),
    ) {
        PopupBannerAsyncImage(
            modifier = Modifier.fillMaxSize(),
            state = uiStateValue,
        )

        // Modifier order sets the tap target. The outer x3l padding lies outside the click area,
        // while the translucent circle and inner x8xs padding are inside it. The unbounded 28 dp
        // ripple can spread past the circle.
        Icon(
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopEnd)
                .padding(all = x3l)
                .smartClickableWithIndication(
                    remember { MutableInteractionSource() },
                    ripple(bounded = false, radius = 28.dp, color = Color.Black),
                    onClick = remember(contract) { { contract.close(PopupBannerCloseEvent.CloseBy.USER_INTERACTION) } },
                )
                .background(
                    color = Color.Black.copy(alpha = .2f),
                    shape = CircleShape,
                )
                .padding(all = x8xs)
                .testTag("button:close_popup_banner"),
            imageVector = OlimpIcons.Core.Close3,
            contentDescription = stringResource(R.string.close),
            tint = contentColor,
        )

        // Anchored at the bottom and kept above the navigation bar. The subtitle and button keep
        // their top spacing even when the element above them is absent.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(1f)
                .navigationBarsPadding()
                .padding(all = x3l),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            uiStateValue.title?.let {
                Text(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = it.text,
                    style = it.style,
                )
            }
            uiStateValue.subtitle?.let {
                Text(
                    modifier = Modifier
                        .padding(top = subtitleSpacing)
                        .fillMaxWidth(1f),
                    text = it.text,
                    style = it.style,
                )
            }
            // Unlike back and the close icon, the button goes through contract.onDismiss and
            // passes no close reason.
            uiStateValue.buttonUIState?.let {
                BaseButtonWithState(
                    modifier = Modifier
                        .padding(top = buttonSpacing)
                        .fillMaxWidth(1f),
                    uiState = it,
                    onClick = remember(contract) { contract::onDismiss },
                )
            }
        }
    }
}
