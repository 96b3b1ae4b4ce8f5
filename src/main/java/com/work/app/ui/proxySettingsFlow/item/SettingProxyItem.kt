/*
 * Draws a row that shows one proxy url and ends in a right arrow. A tap passes the url to
 * createOrChangeUrl, but only when the callback is a ProxySettingsContract. The item also counts
 * as a SettingContentItem. It uses the equality a data class generates, so the url alone decides
 * both identity and equality.
 */
package com.work.app.ui.proxySettingsFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract
import com.work.app.ui.settingsFlow.item.SettingContentItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.itemHorizontalPadding
import com.work.app.uiCoreCompose.theme.itemVerticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Row that opens a single proxy. A tap calls createOrChangeUrl with this item's url.
 */
@Immutable
data class SettingProxyItem(
    val url: String
) : FlexibleIslandItem(), SettingContentItem {

    /**
     * Two items with the same url share an id and are also equal.
     */
    override val itemId: Any = url

    /**
     * Returns null for any other callback type, including null, so the row then has no click
     * action.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        if (callback !is ProxySettingsContract) return null
        return Clicks(
            primaryClick = { callback.createOrChangeUrl(url) }
        )
    }

    @Composable
    override fun ComposeContent(
        modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition
    ) {
        // The weight(1f) on the Text takes all the width the arrow leaves free, so the arrow stays
        // at the end. A long url wraps onto more lines, and wrapContentHeight lets the row grow
        // past its 52 dp minimum.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 52.dp)
                .wrapContentHeight()
                .padding(horizontal = itemHorizontalPadding, vertical = itemVerticalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = url,
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Medium
            )
            // contentDescription is null, so the arrow is treated as decorative. The url text
            // carries the row's meaning.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = AppTheme.appColorScheme.iconTint
            )
        }
    }
}
