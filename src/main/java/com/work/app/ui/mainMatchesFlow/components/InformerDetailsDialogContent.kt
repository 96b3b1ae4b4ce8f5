/*
 * Renders an informer's details dialog. It first builds a ContentUiState from the informer and its
 * dialog fields, then draws a header, an optional image, a scrolling description and an optional
 * button from that state. The image and button appear only when their source fields pass the
 * checks below. Closing the header calls wannaDismiss, and a button tap calls wannaOpenLink with
 * the informer and the trimmed link.
 */
package com.work.app.ui.mainMatchesFlow.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.asImage
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.work.adminapi.model.Informer
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.blurHash.BlurHashDrawable
import com.work.app.other.blurHash.applyBlurHash
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.component.createProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.parseHexColor
import kotlin.text.startsWith
import kotlin.text.trim

/**
 * The caller's modifier is applied only to the outer Column; each inner element starts from a
 * fresh Modifier.
 */
@Composable
internal fun InformerDetailsDialogContent(
    modifier: Modifier,
    informer: Informer,
    wannaDismiss: () -> Unit,
    wannaOpenLink: (informer: Informer, link: String) -> Unit,
) {

    // Keyed on the informer, so trimming, the URL check and color parsing run again only when a
    // different (non-equal) informer arrives, not on every recomposition.
    val contentUiState = remember(informer) {
        with(informer.dialog) {
            ContentUiState(
                image = imagePath
                    ?.trim()
                    ?.takeIf { path -> path.startsWith("https://") }
                    ?.let { path ->
                        ContentUiState.Image(
                            url = path,
                            blurHash = blurHash?.trim()
                        )
                    },
                title = informer.title.trim(),
                button = buttonLink
                    ?.trim()
                    ?.let { link ->
                        val textHexColor = buttonTextColor.parseHexColor()
                        // Both colors are parsed before the type is chosen, so a null result from
                        // either one sends the button to the Primary branch below.
                        val bgHexColor = buttonColor.parseHexColor()
                        ContentUiState.Button(
                            link = link,
                            uiState = ButtonUIState(
                                textTW = buttonTitle.toTextWrapper(),
                                // A custom style is used only when both colors are valid
                                buttonType = if (textHexColor != null && bgHexColor != null) {
                                    // The text color drives the button's content, and the
                                    // background color drives its container.
                                    ButtonType.Custom(
                                        contentColorProvider = createProvider(color = textHexColor),
                                        containerColorProvider = createProvider(color = bgHexColor),
                                    )
                                } else {
                                    ButtonType.Primary
                                }
                            )
                        )
                    },
                description = description,
            )
        }
    }

    // The height follows the children's minimum intrinsic height, and the description's weight(1f)
    // takes whatever room is left after the header, image and button.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        DialogHeader(
            modifier = Modifier.fillMaxWidth(),
            title = contentUiState.title,
            onClose = wannaDismiss,
        )

        // The blur hash is passed twice: through applyBlurHash on the builder and as a placeholder
        // drawable shown while the URL loads. Crossfade then blends in the loaded image, cropped
        // to a full-width strip 120dp high.
        contentUiState.image?.let { image ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .apply { applyBlurHash(blurHash = image.blurHash) }
                    .placeholder(
                        BlurHashDrawable(
                            blurHash = image.blurHash,
                            defaultWidth = -1,
                            defaultHeight = -1
                        ).asImage()
                    )
                    .crossfade(true)
                    .data(image.url)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(120.dp),
                contentScale = ContentScale.Crop,
            )
        }

        // With weight(1f) and verticalScroll together, a long description scrolls inside the space
        // it is given instead of pushing the button out of view.
        Text(
            text = contentUiState.description,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            color = AppTheme.getAppColorScheme().textPrimary,
            style = body16Regular
        )

        // The lambda is remembered against the callback, the informer and the button, so
        // BaseButtonWithState gets the same instance until one of them changes.
        contentUiState.button?.let { button ->
            val onClick = remember(
                wannaOpenLink,
                informer,
                button,
            ) {
                { wannaOpenLink(informer, button.link) }
            }

            BaseButtonWithState(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                uiState = button.uiState,
                onClick = onClick,
            )
        }
    }
}
