/*
 * Lays out a button's content row: an optional start icon, the text, and an optional end icon,
 * vertically centred with 8 dp gaps. Each icon is a square sized from textSize and tinted with
 * backgroundColor, which also colors the text. Blank text is skipped, leaving a row of icons only.
 * isAnimated picks SwitchingText instead of plain Text.
 */
package com.work.app.uiCoreCompose.components.button.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.SwitchingText

@Composable
fun MelsaVia(
    modifier: Modifier,
    text: String,
    textSize: Float,
    maxLines: Int = 2,
    startIconRes: Int?,
    endIconRes: Int?,
    textStyle: TextStyle,
    textAlign: TextAlign,
    backgroundColor: Color,
    isAnimated: Boolean
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Left Icon
        startIconRes?.let {
            // textSize is read as dp, so 16f gives a 16 dp square icon.
            Icon(
                painter = painterResource(it),
                contentDescription = "Left button icon",
                modifier = Modifier.size(textSize.dp),
                tint = backgroundColor
            )
        }

        // Text
        if (text.isNotBlank()) {
            if (isAnimated) {
                SwitchingText(
                    text = text,
                    modifier = Modifier.weight(weight = 1f, fill = false),
                    style = textStyle.copy(textAlign = textAlign),
                    color = backgroundColor,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            } else {
                // Takes the same arguments as the SwitchingText branch.
                Text(
                    text = text,
                    modifier = Modifier.weight(weight = 1f, fill = false),
                    style = textStyle.copy(textAlign = textAlign),
                    color = backgroundColor,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }
        }

        // Right Icon
        endIconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = "Right button icon",
                modifier = Modifier.size(textSize.dp).height(IntrinsicSize.Max),
                tint = backgroundColor
            )
        }
    }
}
