/*
 * Shows a white rounded basket card that slides in at the bottom of the screen and shows an item
 * count badge and a coefficient. The overload that takes flags collects the contract's uiState,
 * works out whether the button may be shown, and wraps the card-drawing overload in an animated
 * show and hide. The card shrinks slightly while pressed and calls the contract's onExpandClick
 * when tapped. The badge and the coefficient each animate in and out on their own, driven by
 * fields of BasketButtonUiState.
 */
package com.work.app.ui.common.bottomContent.basketButton.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContract
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.AnimatedText
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.cardElevation
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.paddingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.colors.backgroundColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.colors.black

import kotlinx.coroutines.delay

/**
 * Draws the card from a state that is already collected and keeps no state of its own apart from
 * the press animation, so the caller decides whether it is shown at all.
 */
@Composable
fun BasketButton(
    modifier: Modifier,
    state: BasketButtonUiState,
    contract: BasketButtonContract,
) {
    // The same interaction source is passed to the card, so presses on the card feed isPressed and
    // drive the scale.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Scales to 95% while pressed and back to 100% on release, over 150 ms.
    val buttonScale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(150, easing = FastOutSlowInEasing),
        label = "button scale"
    )

    val shape = RoundedCornerShape(16.dp)
    val colors = CardDefaults.cardColors(containerColor = white)
    // Keyed on contract so the click lambda keeps the same identity across recompositions and only
    // changes when a different contract is passed.
    val onExpandClick = remember(contract) { contract::onExpandClick }
    DefaultCard(
        modifier = modifier
            .graphicsLayer { scaleX = buttonScale; scaleY = buttonScale }
            .padding(
                start = paddingMedium,
                end = paddingMedium,
                bottom = paddingMedium
            )
            .fillMaxWidth()
            .height(48.dp),
        onClick = onExpandClick,
        shape = shape,
        colors = colors,
        interactionSource = interactionSource,
        elevation = cardElevation(defaultElevation = 4f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddingMedium),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.coupon),
                color = black,
                style = display20Medium
            )
            // The badge is hidden when count is 0 or negative, so an empty basket shows only the
            // label.
            AnimatedVisibility(
                visible = state.count > 0,
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(16.dp))
                    .wrapContentSize()
                    .height(24.dp),
                enter = ComposeConstants.enterTop,
                exit = ComposeConstants.exitTop,
            ) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .widthIn(min = 26.dp)
                        .fillMaxHeight()
                        .padding(horizontal = spacingSmall),
                    contentAlignment = Alignment.Center
                ) {
                    // Keyed on the count's text, so the digits animate only when the number
                    // changes.
                    AnimatedContent(targetState = state.count.toString()) { count ->
                        Text(
                            text = count,
                            color = black,
                            style = display20Bold.copy(textAlign = TextAlign.Center)
                        )
                    }
                }
            }
            // The weighted spacer fills the free width, which pushes the coefficient to the right
            // edge.
            Box(modifier = Modifier.weight(1f))
            AnimatedVisibility(
                visible = state.isCoefficientVisible,
                enter = ComposeConstants.enterTop,
                exit = ComposeConstants.exitTop,
            ) {
                AnimatedText(
                    text = state.coefficient,
                    style = display20Bold.copy(
                        textAlign = TextAlign.Center
                    ),
                    color = black
                )
            }
        }
    }
}

/**
 * Decides whether the card may appear at all, from the flags, the caller's hidden and disabled
 * switches, and the basket count.
 */
@Composable
fun BasketButton(
    flags: Flags,
    hidden: Boolean,
    disabled: Boolean,
    contract: BasketButtonContract,
    modifier: Modifier = Modifier
) {
    val uiState = contract.uiState.collectAsStateWithLifecycle()
    // This runs only once, on first composition, so a button that is already allowed to show
    // appears without the 200 ms wait.
    val isVisible = remember {
        mutableStateOf(
            uiState.value.count > 0 &&
                    flags.isCouponAllowed &&
                    !hidden &&
                    !disabled
        )
    }
    // Any change to a key cancels a pending run, so a short-lived show is dropped. For example,
    // count goes from 0 to 1 and hidden turns true 100 ms later: the delayed run is cancelled, and
    // the new run sets false at once. Showing waits 200 ms, but hiding happens right away.
    LaunchedEffect(flags, uiState.value.count, hidden, disabled) {
        // The visibility computed at launch is applied after a short delay when it becomes visible
        val visible = uiState.value.count > 0 && flags.isCouponAllowed && !hidden && !disabled
        if (visible) {
            delay(200)
        }
        isVisible.value = visible
    }

    // The exit animation still plays after isVisible turns false, and during it the last uiState
    // is shown.
    AnimatedVisibility(
        isVisible.value,
        modifier = modifier.fillMaxWidth(1f),
        enter = ComposeConstants.enterTop,
        exit = ComposeConstants.exitTop,
    ) {
        // The test tag goes on the inner card, not on the animated wrapper, so UI tests find it
        // only while it is visible.
        BasketButton(
            modifier = Modifier.testTag("button:open_basket"),
            state = uiState.value,
            contract = contract
        )
    }
}
