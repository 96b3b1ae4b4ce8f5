/*
 * Draws a compact live indicator: a broadcast icon in a row, optionally followed by a label spaced
 * 2 dp from it. When no text is given, the label is the localized live string in upper case and
 * shares the icon's color. Custom text keeps its own case and uses the theme's primary text color.
 */
package com.work.app.uiCoreCompose.components.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.icons.broadcast
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun LiveBadge(
    modifier: Modifier = Modifier,
    color: Color = accentColor,
    iconSize: Dp = 16.dp,
    text: String? = null,
    showText: Boolean = true,
    textStyle: TextStyle = body16Medium
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so any spoken meaning comes from the text.
        Icon(
            modifier = Modifier.size(iconSize),
            imageVector = MainIconsPack.primary.broadcast,
            contentDescription = null,
            tint = color
        )
        // With showText false, only the icon is drawn and text is ignored.
        if (showText) {
            // Only the resource string is uppercased, so text = "Live" is shown as Live.
            val prefix = text ?: stringResource(R.string.live).uppercase()
            val textColor = if (text != null) {
                AppTheme.appColorScheme.textPrimary
            } else {
                color
            }
            Text(
                text = prefix,
                color = textColor,
                style = textStyle,
            )
        }
    }
}
