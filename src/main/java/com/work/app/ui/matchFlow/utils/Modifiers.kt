/*
 * Turns a stake model and coupon events into Compose click handling and a background for stake
 * cells. The two entry points build click, long-click and cancel lambdas and pass them to
 * stakeClick. stakeClick wires them into combinedClickable with a ripple and a click sound. Its
 * long-click wrapper and a LaunchedEffect keyed on the pressed flag share two remembered states,
 * which is how an early release gets detected. stakeBackground fades the fill toward primary while
 * the model is selected.
 */
package com.work.app.ui.matchFlow.utils

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role

import com.work.api.model.valueWithCategory
import com.work.app.model.StakeModel
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback
import com.work.app.uiCoreCompose.components.click.createSoundClickEffect
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun Modifier.stakeClickable(
    enabled: Boolean,
    position: Int,
    model: StakeModel,
    events: CouponEvents?,
    callback: StakeSelectedCallback?
): Modifier {
    // With no events the modifier comes back unchanged, so the cell gets no click handling.
    if (events == null) return this
    val label = model.stake.name.valueWithCategory
    // The lambda is rebuilt when any key changes. The callback hears only about unselected stakes,
    // while proceedStake runs on every tap.
    val onClick: () -> Unit = remember(model, callback, position, events) {
        { if (!model.selected) callback?.onStakeSelected(position); events.proceedStake(model.couponItemState) }
    }
    val onLongClick: () -> Unit = remember(events, model) {
        { events.placeFastBet(model) }
    }
    val onLongClickCancel: () -> Unit = remember(events) {
        { events.resetFastBet() }
    }
    return this.stakeClick(label, enabled, onClick, onLongClick, onLongClickCancel)
}

@Composable
fun Modifier.stakeClickWithOffset(
    model: StakeModel?,
    enabled: Boolean = true,
    events: CouponEvents?,
    onScreenOffset: () -> Float,
    callback: StakeSelectedCallback?
): Modifier{
    // If either the model or the events is null, the cell is left without click handling.
    if (model == null || events == null) return this
    val label = model.stake.name.valueWithCategory
    // onScreenOffset is read at click time, not at composition, so the reported offset is current.
    val onClick: () -> Unit = remember(model, callback, onScreenOffset, events) {
        { if (!model.selected) callback?.onStakeAmountChanged(onScreenOffset()); events.proceedStake(model.couponItemState) }
    }
    val onLongClick: () -> Unit = remember(events, model) {
        { events.placeFastBet(model) }
    }
    val onLongClickCancel: () -> Unit = remember(events) {
        { events.resetFastBet() }
    }
    return this.stakeClick(label, enabled, onClick, onLongClick, onLongClickCancel)
}

@Composable
fun Modifier.stakeClick(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit),
    onLongClickCancel: (() -> Unit)
): Modifier {
    // This same source is handed to combinedClickable, so isPressed tracks the gestures it
    // handles.
    val interactionSource = remember { MutableInteractionSource() }
    val effect = LocalView.current.createSoundClickEffect
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressInitiated = remember { mutableStateOf(false) }
    val pressStartTime = remember { mutableLongStateOf(0L) }
    // Cancels the long click when the press ends less than two seconds after it started.
    LaunchedEffect(key1 = isPressed) {
        if (isPressed) {
            // Clearing the flag on each new press makes only a long click from this press count.
            pressInitiated.value = false
            pressStartTime.longValue = System.currentTimeMillis()
        } else if (pressStartTime.longValue > 0) {
            val pressDuration = System.currentTimeMillis() - pressStartTime.longValue
            // Example: the long click fires at 500 ms and release comes at 1200 ms, so the flag is
            // set and 1200 < 2000, and the cancel runs. Release at 2500 ms runs nothing. A plain
            // tap never sets the flag.
            if (pressInitiated.value && pressDuration < 2000L) {
                onLongClickCancel.invoke()
            }
            // Zero marks that no press is in progress for the next release check.
            pressStartTime.longValue = 0L
        }
    }
    val rippleIndication = ripple()
    // The flag is set before the caller's long click runs, so the release check can see that it
    // fired.
    val onLongClick: () -> Unit = remember(onLongClick) {
        {
            pressInitiated.value = true
            onLongClick()
        }
    }
    val onClick: () -> Unit = remember(effect, onClick) {
        {
            effect.playClickSound()
            onClick()
        }
    }
    return this.combinedClickable(
        interactionSource = interactionSource,
        indication = rippleIndication,
        enabled = enabled,
        onClickLabel = label,
        role = Role.Button,
        onLongClickLabel = label,
        onLongClick = onLongClick,
        onClick = onClick
    )
}

@Composable
fun Modifier.stakeBackground(model: StakeModel?, shape: Shape = RectangleShape): Modifier {
    val baseBackgroundColor = AppTheme.appColorScheme.background
    // A null model counts as unselected, and colour changes animate over 350 ms.
    val baseColor by animateColorAsState(
        targetValue = if (model != null && model.selected) primary else baseBackgroundColor,
        animationSpec = tween(durationMillis = 350),
        label = "stake background color"
    )
    return this.drawBehind {
        // The outline is drawn at the current size and layout direction, so a rounded shape bounds
        // the fill under the content.
        drawOutline(
            shape.createOutline(
                size = this.size,
                layoutDirection = layoutDirection,
                density = this
            ),
            color = baseColor
        )
    }
}
