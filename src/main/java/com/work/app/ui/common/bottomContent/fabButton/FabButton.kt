/*
 * Shows a 96dp floating button whose content comes from the FabModel held by FabViewModel, with a
 * close icon in its top-end corner. FabButton collects three state flows, works out visibility and
 * crossfades between models. FabButtonButtonContent sends the main tap and the close tap to
 * separate actions and lets the model draw itself.
 */
package com.work.app.ui.common.bottomContent.fabButton

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.mainFlow.model.Flags
import fab.FabCloseEventAction
import fab.FabEventAction
import androidx.compose.material3.ripple
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.colors.iconTint

//region Constants
private val buttonSize = 96.dp
//endregion

@Composable
fun FabButton(
    flags: Flags,
    contract: FabViewModel,
    isExpanded: Boolean,
    isCouponVisible: Boolean,
    isBlocked: Boolean,
    modifier: Modifier,
    isVisible: Boolean,
) {
    // A null fab alone is enough to hide the whole button.
    val fab by contract.fabModel.collectAsStateWithLifecycle()
    // The enabled state comes from bonusVisibility and controls both the main click and the close
    // click.
    val isEnabled by contract.bonusVisibility.collectAsStateWithLifecycle()
    val isFabBonusVisible by contract.fabExpanded.collectAsStateWithLifecycle()

    LaunchedEffect(key1 = flags.isFabAllowed) {}

    // Every condition must hold, so a non-null fab with isFabAllowed and isVisible true stays
    // hidden while the coupon is visible, the content is expanded or isBlocked is true.
    AnimatedVisibility(
        modifier = modifier,
        visible = flags.isFabAllowed && fab != null && !isBlocked && !isCouponVisible && !isExpanded && isVisible,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // When one model replaces another, the two crossfade in the same slot instead of replaying
        // the scale animation.
        AnimatedContent(
            targetState = fab,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { fabData ->
            if (fabData == null) {
                // Keeps the 96dp footprint while the outer exit animation plays after fab becomes
                // null.
                Box(modifier = Modifier.size(buttonSize))
            } else {
                FabButtonButtonContent(
                    modifier = Modifier,
                    model = fabData,
                    isEnabled = isEnabled,
                    isVisible = isFabBonusVisible,
                    contract = contract,
                )
            }
        }
    }
}

/**
 * The box and the close icon each have their own interaction source and ripple, so their clicks
 * are handled separately.
 */
@Composable
private fun FabButtonButtonContent(
    modifier: Modifier,
    model: FabModel,
    isEnabled: Boolean,
    isVisible: Boolean,
    contract: FabViewModel,
) {
    val interaction = remember { MutableInteractionSource() }
    // Keyed on contract and model, so a new model gets a new action.
    val click = remember(contract, model) { FabEventAction(contract, model) }
    Box(
        modifier = modifier.size(buttonSize).smartClickableWithIndication(
            interactionSource = interaction,
            indication = ripple(),
            enabled = isEnabled,
            onClick = click,
        ),
    ) {
        // The fabExpanded value reaches the model as isVisible.
        model.renderContent(
            isEnabled = isEnabled,
            isVisible = isVisible,
            modifier = Modifier.size(buttonSize),
            viewModel = contract,
        )
        val closeInteraction = remember { MutableInteractionSource() }
        val closeClick = remember(contract, model) { FabCloseEventAction(contract, model) }
        // Order matters here: the click area is the full 28dp square, while the later 8dp top and
        // end padding shrinks the white circle and glyph to 20dp.
        Icon(
            painter = painterResource(R.drawable.ic_close_2),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 4.dp)
                .smartClickableWithIndication(
                    interactionSource = closeInteraction,
                    indication = ripple(),
                    enabled = isEnabled,
                    onClick = closeClick,
                )
                .size(28.dp)
                .padding(top = 8.dp, end = 8.dp)
                .background(color = Color.White, shape = CircleShape),
            tint = iconTint,
        )
    }
}

/**
 * Both transitions last 220 ms and scale between 70% and full size while fading.
 */
private val exitTransition = fadeOut(tween(220)) + scaleOut(tween(220), 0.7f)
private val enterTransition = fadeIn(tween(220)) + scaleIn(tween(220), 0.7f)
