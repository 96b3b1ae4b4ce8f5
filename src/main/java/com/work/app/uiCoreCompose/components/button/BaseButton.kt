/*
 * Builds the app's standard button as a Compose box. BaseButton replaces each null argument with a
 * default and works out the size, colors and press scale. It then applies clipping, background,
 * border, click handling and horizontal padding, and shows either a progress spinner or the
 * caller's content. BaseTextButton supplies that content by passing text and icon resources to
 * MelsaVia, and BaseUiStateButton feeds BaseTextButton from a ButtonUIState. The remaining
 * wrappers forward a smaller set of parameters, so each option they leave out reaches BaseButton
 * as null and gets its default.
 */
package com.work.app.uiCoreCompose.components.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.button.component.MelsaVia
import com.work.app.uiCoreCompose.components.button.model.ButtonContentParams
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.click.smartCombinedClickable
import com.work.app.uiCoreCompose.utils.toPaddingValues

/**
 * Every parameter except content is nullable, so wrappers can pass their own nulls straight
 * through and null means "use the standard value" at each level of the call chain. The content
 * lambda receives the resolved height, enabled state, type and animated colors through
 * ButtonContentParams.
 */
@Composable
@Suppress("CognitiveComplexMethod")
internal fun BaseButton(
    type: ButtonType? = null,
    height: ButtonHeight? = null,
    onClick: (() -> Unit)?,
    isEnabled: Boolean? = null,
    isScaleAnimationEnabled: Boolean? = null,
    modifier: Modifier?,
    isLoading: Boolean? = null,
    pressedScale: Float? = null,
    onLongClick: (() -> Unit)? = null,
    contentPadding: PaddingValues? = null,
    indication: ButtonIndication? = null,
    content: @Composable (ButtonContentParams) -> Unit,
) {
    val buttonType = type ?: ButtonType.Primary
    val buttonHeight = height ?: ButtonHeight.L
    val isLoadingState = isLoading ?: false
    // A loading button is disabled unless told otherwise
    val isButtonEnabled = isEnabled ?: !isLoadingState
    // Raw pixels-per-dp factor, passed to ButtonHeight.scale to compute the height multiplier used
    // for buttonSize.
    val density = LocalDensity.current.density
    val isScaleEnabled = isScaleAnimationEnabled ?: true
    // With the default 0.95, a pressed button is drawn at 95% of its width and height.
    val scaleWhenPressed = pressedScale ?: 0.95f
    // Only the left and right parts of this padding reach the modifier chain below; its top and
    // bottom values are dropped.
    val padding = contentPadding ?: buttonHeight.contentPadding
    val buttonIndication = indication ?: ButtonIndication.Exists()

    // Remembered so the same source survives recomposition. It is handed to whichever clickable
    // branch is chosen, and isPressed changes only when something emits press interactions into
    // it. With neither callback set, nothing here uses it and the button never scales.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Animates over 150 ms between 1 and the pressed scale each time isPressed flips. When scaling
    // is off, the factor is a constant 1 and animateFloatAsState is not called.
    val buttonPressAnimationCoefficient = if (isScaleEnabled) {
        animateFloatAsState(
            if (isPressed) scaleWhenPressed else 1f,
            animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing),
            label = "button scale",
        ).value
    } else {
        1f
    }
    val buttonScale = buttonHeight.scale(density)
    // Both colors animate whenever isButtonEnabled changes. For example, when loading starts while
    // isEnabled is unset, the button fades to its disabled colors.
    val contentColor = animateColorAsState(
        buttonType.contentColor(isButtonEnabled),
        label = "Content color",
    )
    val containerColor = animateColorAsState(
        buttonType.containerColor(isButtonEnabled),
        label = "Container color",
    )
    // Final layout height, for example a 48.dp height with a multiplier of 1.2 gives 57.6.dp. The
    // same value is passed to content as ButtonContentParams.height.
    val buttonSize = buttonHeight.height * buttonScale

    // Modifier order matters here. graphicsLayer scales everything after it without changing the
    // measured size, so neighbours do not move on press. clip comes before background and the
    // click handlers, so the fill and any press indication stay inside the shape. Padding comes
    // last, so the touch area covers the whole box rather than only the content.
    Box(
        (modifier ?: Modifier)
            .height(buttonSize)
            .graphicsLayer(
                scaleX = buttonPressAnimationCoefficient,
                scaleY = buttonPressAnimationCoefficient,
            )
            .clip(buttonHeight.shape)
            .semantics {
                role = Role.Button
            }
            .background(containerColor.value, RectangleShape)
            .run {
                // A border is drawn only when the type returns a border color for the current
                // enabled state; otherwise the chain passes through unchanged.
                val borderStroke = buttonType.borderColor(isButtonEnabled)?.let { color ->
                    BorderStroke(buttonType.borderWidth, color)
                }
                if (borderStroke != null) border(borderStroke, buttonHeight.shape) else this
            }
            .run {
                // Chooses the click handler from which callbacks are present. Every branch gets
                // the same interaction source and indication, so press scaling behaves the same
                // whichever handler is used.
                when {
                    onClick != null && onLongClick != null -> {
                        smartCombinedClickable(
                            role = Role.Button,
                            enabled = isButtonEnabled,
                            onClick = onClick,
                            onLongClick = onLongClick,
                            interactionSource = interactionSource,
                            indication = buttonIndication.value,
                        )
                    }

                    onClick != null -> {
                        smartClickableWithIndication(
                            interactionSource = interactionSource,
                            indication = buttonIndication.value,
                            role = Role.Button,
                            onClick = onClick,
                            enabled = isButtonEnabled,
                        )
                    }

                    // Long click only: a regular tap does nothing
                    onLongClick != null -> {
                        smartCombinedClickable(
                            role = Role.Button,
                            enabled = isButtonEnabled,
                            onClick = {},
                            onLongClick = onLongClick,
                            interactionSource = interactionSource,
                            indication = buttonIndication.value,
                        )
                    }

                    else -> this
                }
            }
            .padding(
                LocalLayoutDirection.current.let { layoutDirection ->
                    layoutDirection.toPaddingValues(
                        0.dp,
                        padding.calculateLeftPadding(layoutDirection),
                        padding.calculateRightPadding(layoutDirection),
                        0.dp,
                    )
                },
            ),
        contentAlignment = Alignment.Center,
    ) {

        // Swaps between the spinner and the content whenever isLoadingState changes. The spinner
        // uses the content color so it matches what it replaces.
        AnimatedContent(
            targetState = isLoadingState,
            contentAlignment = Alignment.Center,
            label = "Action button loading handling animation",
        ) { inFlight ->
            if (inFlight) {
                // Sized to the height's icon size so the spinner fits within the button.
                CircularProgressIndicator(
                    modifier = Modifier.size(buttonHeight.iconSize),
                    color = contentColor.value,
                    strokeWidth = 2.dp,
                )
            } else {
                // Colors are read here as their current animated values, so the content recomposes
                // on each frame of a color transition.
                content(
                    ButtonContentParams(
                        height = buttonSize,
                        enabled = isButtonEnabled,
                        buttonType = buttonType,
                        buttonHeight = buttonHeight,
                        contentColor = contentColor.value,
                        containerColor = containerColor.value,
                    ),
                )
            }
        }
    }
}

/**
 * Text variant of BaseButton. Its own text, alignment and single-line options are resolved here.
 * All other options are forwarded unresolved, so BaseButton applies its defaults.
 */
@Composable
fun BaseTextButton(
    text: String?,
    type: ButtonType? = null,
    height: ButtonHeight? = null,
    onClick: (() -> Unit)?,
    isEnabled: Boolean? = null,
    isScaleAnimationEnabled: Boolean? = null,
    startIconRes: Int? = null,
    modifier: Modifier? = null,
    isLoading: Boolean? = null,
    endIconRes: Int? = null,
    textAlign: TextAlign? = null,
    pressedScale: Float? = null,
    onLongClick: (() -> Unit)? = null,
    contentPadding: PaddingValues? = null,
    indication: ButtonIndication? = null,
    isSingleLine: Boolean? = null,
) {
    // A null text is shown as an empty label.
    val buttonText = text ?: ""
    val align = textAlign ?: TextAlign.Center
    // With the default false, the label may wrap to two lines; true limits it to one.
    val singleLine = isSingleLine ?: false

    // The content height matches the button's computed height, so the label block fills the button
    // vertically and keeps only the width it needs.
    BaseButton(
        type = type,
        height = height,
        onClick = onClick,
        isEnabled = isEnabled,
        isScaleAnimationEnabled = isScaleAnimationEnabled,
        modifier = modifier,
        isLoading = isLoading,
        pressedScale = pressedScale,
        onLongClick = onLongClick,
        contentPadding = contentPadding,
        indication = indication,
    ) { params ->
        MelsaVia(
            modifier = Modifier
                .wrapContentWidth()
                .height(params.height),
            text = buttonText,
            textSize = params.buttonHeight.iconSize.value,
            maxLines = if (singleLine) 1 else 2,
            startIconRes = startIconRes,
            endIconRes = endIconRes,
            textStyle = params.buttonHeight.textStyle,
            textAlign = align,
            backgroundColor = params.contentColor,
            isAnimated = false,
        )
    }
}

/**
 * Drives a text button from ButtonUIState. Text, type, height, the enabled and loading flags and
 * both icons come from the state, while the click handlers and presentation options come from the
 * caller.
 */
@Composable
fun BaseUiStateButton(
    uiState: ButtonUIState,
    onClick: (() -> Unit)? = null,
    isScaleAnimationEnabled: Boolean? = null,
    modifier: Modifier? = null,
    textAlign: TextAlign? = null,
    pressedScale: Float? = null,
    onLongClick: (() -> Unit)? = null,
    contentPadding: PaddingValues? = null,
    indication: ButtonIndication? = null,
    isSingleLine: Boolean? = null,
) {
    // The state's start and end icons map to its leftIcon and rightIcon fields, and
    // uiState.enabled goes to isEnabled, so BaseButton's loading rule applies only when that value
    // is null.
    BaseTextButton(
        text = uiState.textTW.unwrapCompose(),
        type = uiState.buttonType,
        height = uiState.buttonHeight,
        onClick = onClick,
        isEnabled = uiState.enabled,
        startIconRes = uiState.leftIcon,
        modifier = modifier,
        isLoading = uiState.loading,
        endIconRes = uiState.rightIcon,
        isScaleAnimationEnabled = isScaleAnimationEnabled,
        textAlign = textAlign,
        pressedScale = pressedScale,
        onLongClick = onLongClick,
        contentPadding = contentPadding,
        indication = indication,
        isSingleLine = isSingleLine,
    )
}

/**
 * The name most screens call [BaseTextButton] by.
 */
@Composable
fun BaseButtonWithText(
    text: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier? = null,
    type: ButtonType? = null,
    height: ButtonHeight? = null,
    isEnabled: Boolean? = null,
    isLoading: Boolean? = null,
    startIconRes: Int? = null,
    endIconRes: Int? = null,
    paddingValues: PaddingValues? = null,
) = BaseTextButton(
    text = text,
    type = type,
    height = height,
    onClick = onClick,
    isEnabled = isEnabled,
    startIconRes = startIconRes,
    modifier = modifier,
    isLoading = isLoading,
    endIconRes = endIconRes,
    contentPadding = paddingValues,
)

/**
 * The name most screens call [BaseUiStateButton] by.
 */
@Composable
fun BaseButtonWithState(
    uiState: ButtonUIState,
    onClick: (() -> Unit)? = null,
    modifier: Modifier? = null,
    contentPadding: PaddingValues? = null,
) = BaseUiStateButton(uiState = uiState, onClick = onClick, modifier = modifier, contentPadding = contentPadding)
