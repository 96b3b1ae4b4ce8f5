/*
 * Draws a 26dp circular thumb card. While composed, it copies the press and drag interactions from
 * the given source into a local state list, adding each start and removing it on its matching
 * release, stop or cancel. The card also reports hover events to that same source.
 */
package com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.theme.colors.ThumbColor

@Composable
fun CircleThumb(interactionSource: MutableInteractionSource) {
    // Holds only interactions still in progress, in a snapshot state list that Compose can
    // observe.
    val compositeInteractionSource = remember { mutableStateListOf<Interaction>() }
    // Serves as both the size and the corner radius, so the card is a full circle.
    val cardSize = 26.dp
    // Keyed on the source, so collection restarts for a new source and ends when the thumb leaves
    // composition.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> compositeInteractionSource.add(interaction)
                is PressInteraction.Release -> compositeInteractionSource.remove(interaction.press)
                is PressInteraction.Cancel -> compositeInteractionSource.remove(interaction.press)
                is DragInteraction.Start -> compositeInteractionSource.add(interaction)
                is DragInteraction.Stop -> compositeInteractionSource.remove(interaction.start)
                is DragInteraction.Cancel -> compositeInteractionSource.remove(interaction.start)
            }
        }
    }
    DefaultCard(
        modifier = Modifier
            .size(size = cardSize)
            .hoverable(interactionSource = interactionSource),
        shape = RoundedCornerShape(size = cardSize),
        colors = CardDefaults.cardColors(containerColor = ThumbColor),
    ) {
        // Empty card
    }
}
