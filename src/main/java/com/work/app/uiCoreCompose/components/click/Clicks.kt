/*
 * Builds Compose click modifiers on top of clickable and combinedClickable that add a 300 ms
 * default debounce, the system click sound and, where offered, a chosen indication. Each debounced
 * variant remembers a DebounceAgent and wraps onClick in a remembered lambda that passes through
 * the agent, then plays the sound, then calls onClick. clickableNoRipple and
 * clickableFromCompanion skip both the debounce and the sound.
 */
package com.work.app.uiCoreCompose.components.click

import android.view.View
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/** Click modifier without indication */
@Composable
fun Modifier.clickableNoRipple(
    onClick: () -> Unit,
): Modifier =
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = true,
        onClick = onClick,
    )

/**
 * Gives an unbounded ripple of the given radius in the theme's ripple color, with a 300 ms
 * debounce and sound; role and click label are left unset.
 */
@Composable
fun Modifier.rippleClickable(
    radius: Dp,
    onClick: () -> Unit
): Modifier {
    val rippleIndication = ripple(
        bounded = false,
        radius = radius,
        color = AppTheme.appColorScheme.ripple,
    )
    val interactionSource = remember { MutableInteractionSource() }
    return smartClickableWithIndication(
        interactionSource = interactionSource,
        indication = rippleIndication,
        role = null,
        enabled = true,
        onClickLabel = null,
        debounceMillis = 300,
        playSound = true,
        onClick = onClick,
    )
}

/**
 * Keeps clickable's default indication. Taps within debounceMillis after an accepted tap are
 * ignored, and a debounceMillis of zero or less lets every tap through.
 */
@Composable
fun Modifier.smartClickable(
    enabled: Boolean = true,
    debounceMillis: Long = 300,
    onClick: () -> Unit
): Modifier {
    // A new SoundClickEffect is built on each composition, but as a data class it compares equal
    // for the same view, so it does not invalidate the remember below.
    val effect = LocalView.current.createSoundClickEffect
    // Keyed on the interval, so changing it starts a new agent with a cleared timestamp.
    val debounceAgent = remember(debounceMillis) { DebounceAgent(debounceMillis) }
    // The sound plays only for taps the agent accepts, and it plays before onClick runs.
    val clickAction: () -> Unit = remember(effect, debounceAgent, onClick) {
        {
            debounceAgent.debounce {
                effect.playClickSound()
                onClick()
            }
        }
    }

    return clickable(
        enabled = enabled,
        onClickLabel = null,
        role = null,
        onClick = clickAction,
    )
}

/**
 * With playSound false the effect is null, and only onClick runs after the debounce check.
 */
@Composable
fun Modifier.smartClickableWithIndication(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    role: Role? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    debounceMillis: Long = 300,
    playSound: Boolean = true,
    onClick: () -> Unit
): Modifier {
    val effect = if (playSound) SoundClickEffect(LocalView.current) else null
    val debounceAgent = remember(debounceMillis) { DebounceAgent(debounceMillis) }
    val clickAction: () -> Unit = remember(effect, debounceAgent, onClick) {
        {
            debounceAgent.debounce {
                effect?.playClickSound()
                onClick()
            }
        }
    }

    return clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = clickAction
    )
}

// Supports long press and double click; only the single click is debounced
@Suppress("unused")
@Composable
fun Modifier.smartCombinedClickable(
    role: Role? = null,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)?,
    onDoubleClick: (() -> Unit)? = null,
    onClick: (() -> Unit)?,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    indication: Indication? = ripple(),
): Modifier {
    val effect = LocalView.current.createSoundClickEffect
    // The interval is fixed at 300 ms because this variant has no parameter to change it.
    val debounceAgent = remember { DebounceAgent(debounceMillis = 300L) }
    val clickAction: () -> Unit = remember(onClick, effect, debounceAgent) {
        {
            debounceAgent.debounce {
                effect.playClickSound()
                onClick?.invoke()
            }
        }
    }

    // Long and double clicks get haptic feedback but no click sound.
    return combinedClickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = null,
        role = role,
        onLongClickLabel = null,
        onLongClick = onLongClick,
        onDoubleClick = onDoubleClick,
        hapticFeedbackEnabled = true,
        onClick = clickAction
    )
}

/**
 * Defined on Modifier.Companion, so it starts a new modifier chain; clicks are not debounced, play
 * no sound and show no indication.
 */
@Composable
fun Modifier.Companion.clickableFromCompanion(
    onClick: () -> Unit
): Modifier {
    var lastClick by remember { mutableIntStateOf(0) }
    var lastClickLong by remember { mutableLongStateOf(0L) }

    val interactionSource = remember { MutableInteractionSource() }

    val clickAction: () -> Unit = remember(onClick) {
        {
            lastClick++
            lastClickLong = System.currentTimeMillis()
            onClick()
        }
    }

    return clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = clickAction
    )
}

/** - - - - - - utils - - - - - - */

val View.createSoundClickEffect
    get() =
        SoundClickEffect(
            view = this,
        )
