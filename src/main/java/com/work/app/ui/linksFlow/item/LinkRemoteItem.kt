/*
 * Renders one numbered result row in an island-style flexible list, with the ordinal on the left
 * and the link text on the right, where matches of the query are highlighted in the links screen
 * colors. A tap passes the link value back through the list callback, but only when that callback
 * is a LinksContract.
 */
package com.work.app.ui.linksFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.ui.linksFlow.LinksContract
import com.work.app.ui.linksFlow.component.getLinksContentColor
import com.work.app.ui.linksFlow.component.getLinksTopBarColor
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.horizontalPadding
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class LinkRemoteItem(
    val query: String,
    val number: Int,
    val linkValue: String,
) : FlexibleIslandItem(paddingValues = horizontalPadding) {

    /**
     * Items are identified by their number, not by their link text, so two entries with equal
     * numbers get the same id.
     */
    override val itemId = number

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Shows the position with a trailing dot, so number 3 renders as "3.";
            // wrapContentWidth keeps it narrow so the link text gets the rest of the row.
            Text(
                text = "$number.",
                modifier = Modifier.wrapContentWidth(),
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Medium,
            )
            // The highlighted text comes from rememberHighlightedText, which takes linkValue, the
            // query and the links content and top bar colors.
            Text(
                text = rememberHighlightedText(linkValue, query, getLinksContentColor(), getLinksTopBarColor()),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Regular,
            )
        }
    }

    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        // Any other callback type, or null, returns null Clicks, so no click action is attached
        // here.
        if (callback !is LinksContract) return null
        // The link value opens like a typed hint.
        return Clicks({ callback.onHintSelected(linkValue) })
    }
}
