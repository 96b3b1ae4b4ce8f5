/*
 * Draws a read-only settings row inside an IslandCard: a fixed wallet icon, a title with an
 * optional description, and a value text on the right. The layout follows
 * ClickableSettingComponent, but no click handler is passed to the card and there is no chevron. A
 * null island type again defaults to ALL_ROUNDED, which also selects the content padding.
 */
package com.work.app.uiCoreCompose.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandCardDivider
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.textSpacing
import com.work.app.uiCoreCompose.theme.iconSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconSize

@Composable
fun InformativeSettingComponent(
    name: String,
    value: String,
    modifier: Modifier,
    type: IslandType?,
    divider: IslandCardDivider?,
    description: String = ""
) {
    // Shadowing the nullable parameter lets islandTypePadding below be called on a non-null type.
    val type = type ?: IslandType.ALL_ROUNDED
    IslandCard(modifier, type, divider = divider,
        contentPadding = type.islandTypePadding()) {
        // spacedBy(iconSpacing) puts one equal gap between each pair of the three children. The
        // clickable row instead uses padding on its column.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 52.dp)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(iconSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is always the wallet drawable, and callers cannot change it.
            Icon(
                painter = painterResource(R.drawable.ic_wallet_1),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = AppTheme.appColorScheme.textTertiary,
            )

            // The column takes the width left after the icon and value are measured, so a long
            // value narrows the title column instead of overflowing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(textSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = name,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Medium
                )

                // The description appears only when it has non-whitespace characters.
                if (description.isNotBlank())
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        text = description,
                        color = AppTheme.appColorScheme.textTertiary,
                        style = body16Regular
                    )
            }

            // The value is always shown, even when blank, and has no width limit of its own.
            Text(
                text = value,
                color = AppTheme.appColorScheme.textSecondary,
                style = display20Regular
            )
        }
    }
}
