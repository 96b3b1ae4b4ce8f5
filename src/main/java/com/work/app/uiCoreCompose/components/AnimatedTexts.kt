/*
 * Renders text with Compose animations, either one character at a time or as a whole string.
 * AnimatedText lays each character in a centred, wrapping row, with each character in its own
 * AnimatedContent, so a transition plays only at positions whose character changes. SwitchingText
 * swaps the whole Text through a single AnimatedContent. Both remember the text and update it in a
 * SideEffect after composition, and both use the shared contentTransform by default.
 */
package com.work.app.uiCoreCompose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * The new content waits 90 ms, then fades in and grows from 92% to full size over 220 ms,
 * finishing at 310 ms. The old content fades out in 90 ms, so the two barely overlap.
 */
val contentTransform = fadeIn(
    animationSpec = tween(
        durationMillis = 220,
        delayMillis = 90
    )
) +
scaleIn(
    animationSpec = tween(220, delayMillis = 90),
    initialScale = 0.92f
) togetherWith
fadeOut(
    animationSpec = tween(
        durationMillis = 90
    )
)

@Composable
fun AnimatedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color = LocalTextStyle.current.color,
    transitionSpec: AnimatedContentTransitionScope<Char>.() -> ContentTransform = { contentTransform }
) {
    val uiState = remember { mutableStateOf(text) }
    // Keep the remembered text in sync with the latest value after composition
    SideEffect {
        uiState.value = text
    }
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        // During the pass where text changes, uiState still holds the previous text, but the loop
        // runs over the new text, so the number of slots follows the new length.
        uiState.value.let { newValue ->
            text.forEachIndexed { index, targetChar ->
                val oldChar = newValue.getOrNull(index)
                // Both branches give the character of text at this index, because the else branch
                // runs only when the old character equals it. For example, "19" to "20" gives
                // targets '2' and '0', so both slots animate.
                val realOldChar = if (oldChar != targetChar) targetChar else newValue[index]
                AnimatedContent(
                    targetState = realOldChar,
                    transitionSpec = transitionSpec,
                    label = "Char anim",
                ) { animatedChar ->

                    Text(
                        text = animatedChar.toString(),
                        color = color,
                        style = style,
                    )
                }
            }
        }
    }
}

@Composable
fun SwitchingText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
    maxLines: Int,
    overflow: TextOverflow,
    softWrap: Boolean = true,
    transitionSpec: AnimatedContentTransitionScope<String>.() -> ContentTransform = { contentTransform }
) {
    val uiState = remember { mutableStateOf(text) }
    // Keep the remembered text in sync with the latest value after composition
    SideEffect {
        uiState.value = text
    }
    // targetState reads the remembered copy, which the SideEffect updates after composition. That
    // write triggers another recomposition, where the new text becomes the target and the
    // transition starts.
    AnimatedContent(
        modifier = modifier,
        targetState = uiState.value,
        transitionSpec = transitionSpec,
        label = "Text switching",
    ) { targetText ->
        Text(
            text = targetText,
            color = color,
            maxLines = maxLines,
            overflow = overflow,
            softWrap = softWrap,
            style = style
        )
    }
}
