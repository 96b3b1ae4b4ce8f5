/*
 * Draws a show-type label as a small rounded chip whose background and text colours depend on the
 * show type. The colour pair is built inside remember, keyed by the show type and the two theme
 * colours read first, so it is rebuilt only when one of those changes. Callers pass text that is
 * already highlighted.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.work.app.model.navCmd.NavCmd
import com.work.app.uiCoreCompose.theme.body14Bold
import com.work.app.uiCoreCompose.theme.colors.blue
import com.work.app.uiCoreCompose.theme.colors.eventAccentColor
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun ShowTypeBadge(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    showType: NavCmd.ShowType,
) {
    // Read before remember; the config is keyed on these values too, so theme changes rebuild it.
    val textPrimary = AppTheme.appColorScheme.textPrimary
    val screenBadgeBackground = AppTheme.appColorScheme.backgroundSecondary
    val systemCallBadgeBackground = green
    // Colors are resolved once per show type and theme colours
    val config = remember(showType, textPrimary, screenBadgeBackground) {
        // The when is the remembered value, so it must cover every ShowType; adding a constant
        // needs a new branch here or the build fails.
        when (showType) {
            NavCmd.ShowType.DIALOG -> NavCmdColorConfig(
                backgroundColor = blue,
                labelColor = Color.White
            )

            NavCmd.ShowType.SCREEN -> NavCmdColorConfig(
                backgroundColor = screenBadgeBackground,
                labelColor = textPrimary
            )

            NavCmd.ShowType.SYSTEM_CALL -> NavCmdColorConfig(
                backgroundColor = systemCallBadgeBackground,
                labelColor = Color.White
            )

            NavCmd.ShowType.POPUP_MESSAGE -> NavCmdColorConfig(
                backgroundColor = eventAccentColor,
                labelColor = textPrimary
            )

            NavCmd.ShowType.OTHER -> NavCmdColorConfig(
                backgroundColor = primary,
                labelColor = Color.Black
            )
        }
    }

    // Clip comes before background so the fill is rounded, and padding comes after it so the 6dp
    // by 4dp inset stays inside the coloured chip; wrapContentWidth keeps the chip as wide as its
    // text.
    Text(
        modifier = modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(config.backgroundColor)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        text = text,
        style = body14Bold,
        color = config.labelColor
    )
}
