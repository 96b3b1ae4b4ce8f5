/*
 * Shows either the hidden or the original balance string from a BalanceTextState and animates
 * between them when isBalanceHidden changes. Both branches share color, style, overflow and line
 * limit, so only the text differs.
 */
package com.work.app.uiCoreCompose.components.balance

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun BalanceText(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    color: Color,
    textStyle: TextStyle,
    overflow: TextOverflow = TextOverflow.Clip,
    balanceTextState: BalanceTextState,
    alignment: Alignment = Alignment.TopStart,
) {
    // The transition keys on the boolean, not the strings, so a new value with the same flag does
    // not trigger a content transition; animateContentSize smooths the size change instead.
    AnimatedContent(
        targetState = balanceTextState.isBalanceHidden,
        modifier = modifier,
    ) { target ->
        Box(contentAlignment = alignment) {
            // target is the flag for this content slot, so during a transition the outgoing and
            // incoming slots each draw their own branch.
            if (target) {
                Text(
                    text = balanceTextState.hiddenBalanceValue,
                    modifier = Modifier.animateContentSize().wrapContentSize(),
                    color = color,
                    overflow = overflow,
                    maxLines = maxLines,
                    style = textStyle,
                )
            } else {
                Text(
                    text = balanceTextState.originalBalanceValue,
                    modifier = Modifier.animateContentSize().wrapContentSize(),
                    color = color,
                    overflow = overflow,
                    maxLines = maxLines,
                    style = textStyle,
                )
            }
        }
    }
}
