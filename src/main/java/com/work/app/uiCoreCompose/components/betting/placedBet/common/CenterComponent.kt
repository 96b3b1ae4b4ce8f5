/*
 * Renders a full-width result strip whose background and text colours animate linearly over 220 ms
 * whenever betResult changes. The background colour comes from BetResult.resultColor. The text
 * colour is chosen here and is paired with that background. baseText takes all spare width, and
 * extraText is shown at the right only when it contains non-blank characters.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.work.api.model.BetResult
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun CenterComponent(
    modifier: Modifier = Modifier,
    baseText: String,
    extraText: String,
    betResult: BetResult
) {
    // Settled results get white text on their coloured fill. UNKNOWN and NOT_CALCULATED get the
    // theme content colour, because resultColor gives them the theme background.
    val contentColor = when (betResult) {
        BetResult.WON,
        BetResult.LOSE,
        BetResult.SOLD,
        BetResult.REFUND,
        BetResult.WON_WITH_REFUND,
        BetResult.LOSE_WITH_REFUND -> Color.White

        BetResult.UNKNOWN,
        BetResult.NOT_CALCULATED -> AppTheme.appColorScheme.content
    }

    // Both animations share one tween, so text and background change in step. On first composition
    // animateColorAsState starts at its target, so the first result appears without a fade.
    val resultTextColor by animateColorAsState(
        targetValue = contentColor,
        animationSpec = tween(durationMillis = 220, easing = LinearEasing),
        label = "Express bet result text color"
    )
    val resultBackgroundColor by animateColorAsState(
        targetValue = betResult.resultColor(),
        animationSpec = tween(durationMillis = 220, easing = LinearEasing),
        label = "Express bet result background color"
    )


    // The outer padding insets the strip from the edges, and clip then rounds it with
    // cornerRadius. The background is drawn as a rectangle but appears rounded because of the
    // earlier clip. The second padding keeps the texts inside the fill.
    Row(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .clip(RoundedCornerShape(cornerRadius))
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = resultBackgroundColor,
                shape = RectangleShape
            )
            .padding(horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives baseText all width left after extraText is measured, so extraText keeps
        // its natural width at the right end.
        Text(
            text = baseText,
            modifier = Modifier.weight(1f),
            color = resultTextColor,
            style = AppTheme.textStyles.normal2
        )

        // Empty or whitespace-only text such as " " is skipped entirely, so no spacedBy gap is
        // added after baseText.
        if (extraText.isNotBlank()) {
            Text(
                text = extraText,
                color = resultTextColor,
                style = AppTheme.textStyles.normal3
            )
        }
    }

}
