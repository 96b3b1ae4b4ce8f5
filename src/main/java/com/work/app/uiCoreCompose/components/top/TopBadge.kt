/*
 * Shows a fixed "TOP" label as a pill whose fill is the text colour at 20% alpha, so a single
 * color argument recolours both the text and its background.
 */
package com.work.app.uiCoreCompose.components.top

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.colors.badgeColor
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.body14Bold

@Composable
fun TopBadge(
    modifier: Modifier = Modifier,
    color: Color = badgeColor,
    style: TextStyle = body14Bold
) {
    // The background comes before the padding, so the vertical padding of cornerRadius sits inside
    // the rounded fill. With no horizontal padding, the fill ends at the text's sides, and
    // defaultMinSize keeps the badge at least 16.dp tall.
    Text(
        text = "Top".uppercase(),
        color = color,
        style = style,
        modifier = modifier
            .defaultMinSize(minHeight = 16.dp)
            .background(
                color = color.copy(alpha = .2f),
                shape = RoundedCornerShape(cornerRadius)
            )
            .wrapContentSize()
            .padding(vertical = cornerRadius),
    )
}
