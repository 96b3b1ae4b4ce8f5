/*
 * Draws an error screen in Compose from an ErrorUiState: an optional looping Lottie animation, a
 * centred title and description, an optional QR code block, and up to three buttons.
 * ErrorComponent adds full width, wrapped height and horizontal and bottom padding after the
 * caller's modifier, swaps in a no-op listener when none is passed, then hands off to
 * ErrorContent. Each tap goes to the listener's errorActionEventHandler with the whole state and
 * an ErrorActionType for the element tapped: QRCODE, SECONDARY, PRIMARY or LINK. The secondary and
 * primary buttons share one row, and the link button sits below that row.
 */
package com.work.app.uiCoreCompose.components.error.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.work.app.model.Action
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.ErrorActionType
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.button.model.ComponentButtonSize
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.composables.verticalSpacerLarge
import com.work.app.uiCoreCompose.extensions.chooseModifier
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.lottieSize
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular

// Used when no listener is given: ignores every action.
private val EMPTY_LISTENER = object : ActionListener {
    override fun onActionSelected(action: Action) = Unit
    override fun errorActionEventHandler(state: ErrorUiState, type: ErrorActionType) = Unit
}

@Composable
fun ErrorComponent(
    modifier: Modifier = Modifier,
    listener: ActionListener? = null,
    errorUiState: ErrorUiState,
) {
    // Because then appends, the caller's modifier comes first in the chain and the width, height
    // and padding modifiers follow it.
    ErrorContent(
        modifier = modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = bottomPadding)
            ),
        listener = listener ?: EMPTY_LISTENER,
        state = errorUiState,
    )
}

@Composable
private fun ErrorContent(
    modifier: Modifier,
    listener: ActionListener,
    state: ErrorUiState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The animation is composed only when lottieProvider is non-null, and the raw resource id
        // it returns picks the JSON composition to load.
        state.lottieProvider?.also {
            val lottieJsonResId = it.getRawResId()

            // The composition stays null while the raw resource loads, so the animation has
            // nothing to draw until loading finishes.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieJsonResId))
            // IterateForever loops the animation for as long as this block stays in composition.
            val progress = animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
            // Passing progress as a lambda lets LottieAnimation read the animated value only when
            // it calls the lambda. Keying remember on the progress state object keeps the same
            // lambda across recompositions.
            val ppp = remember(progress) {
                { progress.progress }
            }
            LottieAnimation(
                composition = composition,
                progress = ppp,
                modifier = Modifier.size(lottieSize),
                contentScale = ContentScale.Crop,
            )
        }
        // Blank means empty or whitespace only. A title of "  " hides both the text and its
        // spacer.
        if (!state.title.unwrapAsStringCompose().isBlank()) {
            verticalSpacer()
            Text(
                text = state.title.unwrapAsStringCompose(),
                style = display20Bold,
                textAlign = TextAlign.Center,
                color = AppTheme.appColorScheme.textPrimary,
                modifier = Modifier.testTag("text:error_title")
            )
        }
        val description = state.subtitle.unwrapAsStringCompose()
        // The description follows the same rule as the title, so each text brings its own spacer
        // only when it is shown.
        if (!description.isBlank()) {
            verticalSpacer()
            Text(
                text = description,
                style = title20Regular,
                textAlign = TextAlign.Center,
                color = AppTheme.appColorScheme.textSecondary,
                modifier = Modifier.testTag("text:error_description")
            )
        }
        if (state.qrContent != null) {
            // Keying remember on listener and state rebuilds the click lambda only when one of
            // them changes. Otherwise QrCodeComponent gets the same callback on each
            // recomposition.
            val onClick = remember(listener, state) {
                { listener.errorActionEventHandler(state, ErrorActionType.QRCODE) }
            }
            QrCodeComponent(
                modifier = Modifier.padding(top = 32.dp),
                onClick = onClick,
                showDivider = true,
                qrCodeText = state.qrContent
            )
        }
        val primary = state.primaryButton
        val secondary = state.secondaryButton
        val link = state.tertiaryButton
        // One large spacer comes before the buttons if any of the three exists. For example, a
        // screen with only a link button still gets it.
        if (primary != null || secondary != null || link != null) {
            verticalSpacerLarge()
        }

        // Children are 16dp apart and the group is centred. With no primary or secondary button,
        // the row has no children.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Secondary is emitted before primary, so in a left-to-right layout it sits on the
            // left.
            secondary?.also {
                val text = it.text.unwrapAsStringCompose()
                val onClick = remember(listener, state) {
                    { listener.errorActionEventHandler(state, ErrorActionType.SECONDARY) }
                }
                // When both buttons exist, each gets weight(1f, true), so they split the row width
                // equally after the 16dp gap. A lone button's width follows its size instead: Auto
                // wraps, Half takes 50% of the row, Stretch fills it.
                val expandWeight: Boolean = primary != null
                BaseButtonWithText(
                    text = text,
                    onClick = onClick,
                    type = ButtonType.Secondary,
                    modifier = Modifier.chooseModifier(
                        trueState = expandWeight,
                        successModifier = Modifier.weight(1f, true),
                        failureModifier = when (it.size) {
                            ComponentButtonSize.Auto -> Modifier.wrapContentWidth()
                            ComponentButtonSize.Half -> Modifier.fillMaxWidth(0.5f)
                            ComponentButtonSize.Stretch -> Modifier.fillMaxWidth()
                        }
                    ),
                    paddingValues = PaddingValues(
                        vertical = 0.dp,
                        horizontal = horizontalPadding,
                    )
                )
            }
            primary?.also {
                val text = it.text.unwrapAsStringCompose()
                val onClick = remember(listener, state) {
                    { listener.errorActionEventHandler(state, ErrorActionType.PRIMARY) }
                }
                // This mirrors the secondary button: primary takes the weighted share only when
                // secondary is also present.
                val expandWeight: Boolean = secondary != null
                BaseButtonWithText(
                    text = text,
                    onClick = onClick,
                    modifier = Modifier.chooseModifier(
                        trueState = expandWeight,
                        successModifier = Modifier.weight(1f, true),
                        failureModifier = when (it.size) {
                            ComponentButtonSize.Auto -> Modifier.wrapContentWidth()
                            ComponentButtonSize.Half -> Modifier.fillMaxWidth(0.5f)
                            ComponentButtonSize.Stretch -> Modifier.fillMaxWidth()
                        }
                    ),
                    paddingValues = PaddingValues(
                        vertical = 0.dp,
                        horizontal = horizontalPadding,
                    )
                )
            }
        }
        link?.also {
            // This extra spacer separates the link from the button row only when that row holds at
            // least one button.
            if (primary != null || secondary != null) {
                verticalSpacer()
            }
            val text = it.text.unwrapAsStringCompose()
            val onClick = remember(listener, state) {
                { listener.errorActionEventHandler(state, ErrorActionType.LINK) }
            }
            BaseButtonWithText(
                text = text,
                onClick = onClick,
                type = ButtonType.Link,
                modifier = when (it.size) {
                    ComponentButtonSize.Auto -> Modifier.wrapContentWidth()
                    ComponentButtonSize.Half -> Modifier.fillMaxWidth()
                    ComponentButtonSize.Stretch -> Modifier.fillMaxWidth()
                },
                paddingValues = PaddingValues(
                    vertical = 0.dp,
                    horizontal = horizontalPadding,
                )
            )
        }
    }
}
