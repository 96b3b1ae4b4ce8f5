/*
 * Renders a PIN entry screen in Jetpack Compose: a header with title, subtitle and a
 * type-dependent area (a row of dots for the Dots type) above a keypad. PinCodeComponent collects
 * the contract's view state flow and passes its header and content parts down. Digit taps go back
 * to the contract through addDigit. Each dot also collects the same flow itself to pick its color
 * and play a scale pulse when it fills. DotsComponent runs collectDotsEffects with the contract
 * and a Context while it stays composed.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeViewState
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import kotlinx.coroutines.launch

/**
 * Circular 75dp tap target; the shape is clipped before smartClickable so anything that modifier
 * draws stays inside the circle.
 */
@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean,
    shape: Shape = CircleShape,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(
        modifier = modifier
            .clip(shape = shape)
            .smartClickable(
                enabled = enabled,
                onClick = onClick,
            )
            .size(75.dp),
        contentAlignment = Alignment.Center,
        content = content
    )
}

/**
 * Lays the keypad out as rows 1-2-3, 4-5-6 and 7-8-9, then the left action, 0 and the right
 * action. Every digit shares content.pinInputEnabled, so one flag enables or disables all ten keys
 * together.
 */
@Composable
internal fun ContentComponent(
    modifier: Modifier,
    content: PinCodeViewState.Content,
    pinCodeContract: PinCodeContract
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(28.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DigitButton(
                char = '1',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            DigitButton(
                char = '2',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            DigitButton(
                char = '3',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
        }
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(28.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DigitButton(
                char = '4',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            DigitButton(
                char = '5',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            DigitButton(
                char = '6',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
        }
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(28.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DigitButton(
                char = '7',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            DigitButton(
                char = '8',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            DigitButton(
                char = '9',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
        }
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(28.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A new action animates the swap.
            AnimatedContent(content.leftAction,
                label = "left button animated content") {
                // Receives the animated target `it` rather than content.leftAction, so during a
                // swap the outgoing and incoming copies each draw their own action.
                ContentComponentLeftAction(pinCodeContract, content, it)
            }
            DigitButton(
                char = '0',
                enabled = content.pinInputEnabled,
                onInput = pinCodeContract::addDigit,
            )
            AnimatedContent(
                content.rightAction,
                label = "right button animated content") {
                ContentComponentRightAction(pinCodeContract, content, it)
            }
        }
    }
}

/**
 * The char is captured in the click lambda, so the 7 key calls onInput('7'); the text style keeps
 * display20Medium but overrides its size to 36sp.
 */
@Composable
private fun DigitButton(
    char: Char,
    enabled: Boolean,
    onInput: (Char) -> Unit,
) {
    ActionButton(
        onClick = { onInput(char) },
        enabled = enabled,
        content = {
            Text(
                text = char.toString(),
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Medium.copy(
                    fontSize = 36.sp,
                ),
            )
        },
    )
}

/**
 * One PIN dot with a 1-based index. Its color comes from colorState, which only the flow collector
 * below changes; `filled` matters only once the dot is in the WHITE state.
 */
@Composable
internal fun DotComponent(
    modifier: Modifier = Modifier,
    index: Int,
    pinCodeContract: PinCodeContract,
    filled: Boolean,
) {
    // Starts as NOTHING and is kept across recompositions for as long as this dot stays composed.
    var colorState by remember { mutableStateOf(ColorState.NOTHING) }

    val composeColor = when (colorState) {
        ColorState.NOTHING -> {
            AppTheme.appColorScheme.textInput
        }

        ColorState.ORANGE -> {
            primary
        }

        // In WHITE, a filled dot shows white and an unfilled one shows textInactive.
        ColorState.WHITE -> {
            if (filled) white else AppTheme.appColorScheme.textInactive
        }
    }

    // Cross-fades between the colors picked above instead of switching them instantly.
    val dotColor by animateColorAsState(
        targetValue = composeColor,
        label = "dot color animation",
    )

    val coroutineScope = rememberCoroutineScope()
    // Scale factor for the pulse, resting at 1. It is keyed on index, so a dot given a new index
    // starts again from 1.
    val shakeAnimation = remember(index) { Animatable(1f) }
    val shakeController = rememberShakeController()

    // Fills or clears the dot as the entered code changes
    LaunchedEffect(index, pinCodeContract) {
        // Example with selectedLength 2 and four dots: dots 1 and 2 become WHITE and dots 3 and 4
        // become NOTHING. Emissions whose header type is not Dots are skipped, and the colors stay
        // as they were.
        pinCodeContract.viewStateFlow.collect { state ->
            val dots = state.header.type as? PinCodeViewState.Header.Type.Dots ?: return@collect
            if (index > dots.selectedLength) {
                colorState = ColorState.NOTHING
            } else if (colorState != ColorState.WHITE) {
                colorState = ColorState.WHITE
                // Launched in a separate coroutine so the flow collection keeps running during the
                // pulse. The scale goes from 1 to 1.3 over 500 ms, then back to 1 over 900 ms.
                coroutineScope.launch {
                    shakeAnimation.animateTo(
                        targetValue = 1.3f,
                        animationSpec = tween(500)
                    )
                    shakeAnimation.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(900)
                    )
                }
            }
        }
    }


    // Scale is applied before clip and background, so the whole circle grows, from 16dp to about
    // 20.8dp at the peak. Scaling does not change the layout size, so the neighbouring dots do not
    // move.
    Box(
        modifier = modifier
            .size(16.dp)
            .scale(shakeAnimation.value, shakeAnimation.value)
            .applyShake(shakeController)
            .clip(shape = CircleShape)
            .background(dotColor)
    )
}

/**
 * Draws pinLength dots with 24dp gaps in a 32dp-tall row, tall enough for a dot at peak scale.
 */
@Composable
internal fun DotsComponent(
    modifier: Modifier = Modifier,
    content: PinCodeViewState.Header.Type.Dots,
    pinCodeContract: PinCodeContract,
) {
    val context = LocalContext.current

    // Keyed only on the contract, so the Context captured at launch is reused until the contract
    // changes.
    LaunchedEffect(pinCodeContract) {
        collectDotsEffects(
            contract = pinCodeContract,
            context = context,
        )
    }

    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(32.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indices are shifted to start at 1 to match selectedLength. With pinLength 4 and
        // selectedLength 3, dots 1 to 3 are filled and dot 4 is not.
        repeat(content.pinLength) { index ->
            val dotIndex = index + 1
            DotComponent(
                index = dotIndex,
                pinCodeContract = pinCodeContract,
                filled = dotIndex <= content.selectedLength,
            )
        }
    }
}

/**
 * Stacks title, subtitle and type area, each animating when its own value changes, centered in the
 * space the parent gives it.
 */
@Composable
internal fun HeaderComponent(
    modifier: Modifier,
    component: PinCodeViewState.Header,
    pinCodeContract: PinCodeContract,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title
            AnimatedContent(
                targetState = component.title.unwrapCompose(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                label = "title animated content",
            ) {
                // Title and subtitle animate only when the string from unwrapCompose() differs
                // from the previous one.
                Text(text = it)
            }
            // Subtitle
            AnimatedContent(
                targetState = component.subtitle.unwrapCompose(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                label = "subtitle animated content",
            ) {
                // With no transitionSpec given here, the subtitle uses AnimatedContent's default
                // transition, while the type area below sets an explicit cross-fade.
                Text(text = it)
            }
            // Dots or loading
            AnimatedContent(
                targetState = component.type,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "loading or dots animated content",
                contentKey = { it::class },
            ) { type ->
                HeaderAnimatedContent(type, pinCodeContract)
            }
        }
    }
}

/**
 * Entry point for the screen. collectAsStateWithLifecycle collects only while the lifecycle is at
 * least STARTED and recomposes on each new view state.
 */
@Composable
internal fun PinCodeComponent(
    modifier: Modifier,
    contract: PinCodeContract,
) {
    // `with` makes header and content below resolve to properties of the current view state.
    with(contract.viewStateFlow.collectAsStateWithLifecycle().value) {
        Column(
            modifier = modifier,
        ) {
            // weight(1f) gives the header all the height the wrap-content keypad leaves over,
            // which keeps the keypad at the bottom.
            HeaderComponent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .weight(1f),
                component = header,
                pinCodeContract = contract,
            )

            ContentComponent(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                content = content,
                pinCodeContract = contract,
            )
        }
    }
}
