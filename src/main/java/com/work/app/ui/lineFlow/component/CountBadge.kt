/*
 * Draws a count as white medium-weight text centered in a small rounded rectangle filled with the
 * badge color. The caller's modifier comes first in the chain, so any padding or size it sets sits
 * outside the background.
 */
package com.work.app.ui.lineFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.colors.badgeColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Height is at least 20 dp, while width follows the text. Putting wrapContentSize before
 * defaultMinSize resets the parent's minimum constraints, so a larger minimum from the parent does
 * not stretch the badge.
 */
@Composable
public fun CountBadge(
    count: Int,
    modifier: Modifier = Modifier,
): Unit = Box(
    modifier = modifier
        .background(
            color = badgeColor,
            shape = RoundedCornerShape(4.dp),
        )
        .wrapContentSize()
        .defaultMinSize(minHeight = 20.dp)
        .wrapContentWidth(),
    contentAlignment = Alignment.Center,
) {
    // The text is count.toString() with no cap, so a negative value keeps its minus sign and a
    // long number widens the badge.
    Text(
        text = count.toString(),
        modifier = Modifier
            .padding(
                horizontal = 6.dp,
                vertical = 2.dp,
            ),
        color = AppTheme.appColorScheme.white,
        style = body16Medium,
    )
}
