/*
 * Draws one tappable settings row inside an IslandCard: a leading icon, a title with an optional
 * description under it, an optional subtitle, and a trailing chevron. The card receives the click
 * handler, the enabled flag and the divider, while the Row inside only lays out the content. The
 * island type sets both the card shape and, through islandTypePadding, its content padding.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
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

/**
 * A blank subtitle or description drops its Text entirely, so with the defaults the row shows only
 * icon, title and chevron. rightIcon only sizes the chevron, and its default uses the same
 * iconSize as the leading icon.
 */
@Composable
fun ClickableSettingComponent(
    iconResId: Int,
    name: String,
    subtitle: String = "",
    onClick: () -> Unit,
    enabled: Boolean = true,
    islandType: IslandType?,
    cardDivider: IslandCardDivider? = null,
    modifier: Modifier,
    rightIcon: RightIcon = RightIcon(iconSize),
    description: String = "",
) {
    // A null type falls back to ALL_ROUNDED. The local shadows the parameter, so the padding
    // lookup below never sees null.
    val islandType = islandType ?: IslandType.ALL_ROUNDED
    IslandCard(modifier, islandType, enabled = enabled, onClick = onClick, divider = cardDivider,
        contentPadding = islandType.islandTypePadding()
    ) {
        // The 52.dp minimum keeps single-line rows the same height, and a title plus description
        // can make the row taller.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 52.dp)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the texts.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = AppTheme.appColorScheme.textTertiary,
            )

            // weight(1f) gives the text column whatever width remains after the icon, subtitle and
            // chevron are measured. A long title wraps instead of pushing them off the row, and
            // the horizontal padding separates the column from its neighbours.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = iconSpacing),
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

                // isNotBlank also rejects whitespace-only text, so no empty line or textSpacing
                // gap is added.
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

            // The subtitle keeps its natural width, and its 4.dp end padding separates it from the
            // chevron.
            if (subtitle.isNotBlank())
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 4.dp),
                    text = subtitle,
                    color = AppTheme.appColorScheme.textSecondary,
                    style = display20Regular
                )

            // The chevron is rotated -90 degrees (a quarter turn counterclockwise) and sized by
            // rightIcon, independently of the leading icon.
            Icon(
                modifier = Modifier
                    .size(rightIcon.size)
                    .rotate(- 90f),
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                tint = AppTheme.appColorScheme.textTertiary,
            )
        }
    }
}
