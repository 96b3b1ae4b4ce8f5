/*
 * Shows a settings row inside an island card: an optional icon, a name and a switch on one line,
 * with optional secondary text below. The composable keeps no state of its own. The caller passes
 * checked and must feed each value sent through onCheckedChanged back in, or the switch will not
 * move. Both tapping the card and toggling the switch report through that one callback. While
 * enabled is false, the card tap does nothing and the switch is disabled.
 */
package com.work.app.uiCoreCompose.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandCardDivider
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun changeableSetting(
    name: String,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    enabled: Boolean = true,
    type: IslandType = IslandType.ALL_ROUNDED,
    divider: IslandCardDivider? = null,
    text: String = "",
) {
    // The island type's padding is used as the card's content padding, so rows of different types
    // line up inside a grouped list.
    val padding = type.islandTypePadding()
    // The card click sends the opposite of the current checked value, so the whole card acts as
    // the toggle. It only does this while enabled, matching the disabled switch.
    IslandCard(
        modifier = modifier,
        type = type,
        onClick = { if (enabled) onCheckedChanged(!checked) },
        divider = divider,
        contentPadding = padding,
    ) {
        // The 52dp minimum height keeps a row with a short name and no secondary text from
        // collapsing below that height.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 52.dp)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // icon is a drawable resource id. When it is null, the name starts at the row's
                // start edge. The icon has no content description because the name beside it
                // already labels the row.
                if (icon != null) {
                    Icon(
                        modifier = Modifier.size(iconSize),
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = AppTheme.appColorScheme.iconPrimary,
                    )
                }
                // weight(1f) gives the name all width left after the icon and switch, so the
                // switch stays at the end and a long name wraps instead of pushing it off.
                Text(
                    modifier = Modifier.weight(1f).wrapContentHeight(),
                    text = name,
                    style = display20Medium,
                    color = AppTheme.appColorScheme.textPrimary
                )

                // The switch reports its own new value instead of flipping checked. It uses the
                // same callback as the card, so both paths reach the caller the same way.
                Switch(
                    checked = checked,
                    onCheckedChange = { onCheckedChanged(it) },
                    modifier = Modifier.height(32.dp),
                    enabled = enabled,
                    colors = AppTheme.appColorScheme.switchColors()
                )
            }

            // Empty or whitespace-only text skips the second line entirely, so the default "" adds
            // no extra contentSpacing below the row.
            if (text.isNotBlank()) {
                Text(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = text,
                    style = body16Regular,
                    color = AppTheme.appColorScheme.textSecondary
                )
            }
        }
    }
}
