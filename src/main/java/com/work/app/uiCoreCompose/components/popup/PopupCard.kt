/*
 * Shows content inside a card that leaves the screen either by an end-to-start swipe or when
 * visible turns false. Both paths move one SwipeToDismissBoxState away from Settled. A collector
 * on that state then calls onDismissed, and a derived flag turns off gestures and card clicks once
 * the state is no longer Settled.
 */
package com.work.app.uiCoreCompose.components.popup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxDefaults
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.Elevation
import com.work.app.uiCoreCompose.composables.cardElevation
import com.work.app.uiCoreCompose.theme.defaultPadding
import kotlinx.coroutines.delay

@Composable
fun PopupCard(
    visible: Boolean,
    onDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    dismissing: () -> Unit = {},
    enabled: Boolean = true,
    elevation: Elevation = cardElevation(8f),
    contentModifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(defaultPadding),
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val positionalThreshold = SwipeToDismissBoxDefaults.positionalThreshold
    // The state is keyed on density, so a density change builds a new Settled state. Because
    // confirmValueChange returns true, every swipe that passes the positional threshold is
    // accepted.
    val state = remember(density) {
        SwipeToDismissBoxState(
            initialValue = SwipeToDismissBoxValue.Settled,
            density = density,
            confirmValueChange = { true },
            positionalThreshold = positionalThreshold,
        )
    }

    // Hiding dismisses the card programmatically toward EndToStart. Becoming visible again
    // triggers no animation here.
    LaunchedEffect(visible) {
        // dismiss suspends until the animation ends; if visible changes again before then, this
        // effect is cancelled along with the animation.
        if (!visible) state.dismiss(SwipeToDismissBoxValue.EndToStart)
    }

    LaunchedEffect(state) {
        // snapshotFlow emits only when currentValue changes, so onDismissed runs once per move
        // into a dismissed value, not on every recomposition.
        snapshotFlow { state.currentValue }.collect {
            when (it) {
                SwipeToDismissBoxValue.StartToEnd,
                SwipeToDismissBoxValue.EndToStart -> {
                    // Notify after a short delay once the card has been swiped away.
                    delay(250)
                    onDismissed()
                }

                else -> {}
            }
        }
    }

    // True only while Settled. After the card is dismissed by swipe or by visible, gestures and
    // clicks stay off during the 250 ms delay and afterwards.
    val dismissEnabled by remember { derivedStateOf { state.currentValue == SwipeToDismissBoxValue.Settled } }

    // Users can swipe only from end to start, the way the programmatic dismiss above goes too.
    SwipeToDismissBox(
        state = state,
        backgroundContent = { },
        modifier = modifier,
        enableDismissFromStartToEnd = false,
        gesturesEnabled = dismissEnabled,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // A tap calls dismissing rather than onDismissed, and it is blocked both when enabled
            // is false and once the card has left Settled.
            DefaultCard(
                modifier = contentModifier
                    .padding(contentPadding),
                onClick = dismissing,
                shape = RoundedCornerShape(12.dp),
                elevation = elevation,
                enabled = enabled && dismissEnabled,
                content = { content() },
            )
        }
    }
}
