/*
 * Builds a list row that shows a dialog route's name, with the parts matching the search query
 * highlighted. Tapping the row opens that route through the screen's ScreensContract callback.
 * Identity comes from the route, and the list treats these rows and ScreensGroupItem rows as the
 * same kind.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.ui.screensFlow.component.searchColor
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.paddingMedium
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class CDRItem(
    val name: String,
    val route: ComposeDialogRoute,
    val query: String
) : FlexibleIslandItem(
    paddingValues = PaddingValues(horizontal = paddingMedium)
) {
    /**
     * Keyed by route id rather than name, so two routes with the same name stay separate rows, and
     * changing the query keeps the same id.
     */
    override val itemId: Any = route.id

    /**
     * True for this class and ScreensGroupItem, false for null or any other item.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean = item is CDRItem || item is ScreensGroupItem

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val color = searchColor()
        // The current query is passed as the text to highlight in the name, drawn in the search
        // color.
        val title = rememberHighlightedText(
            baseText = name,
            highlightText = query,
            color = color
        )

        Text(
            text = title,
            style = title20Medium,
            modifier = modifier
                .padding(contentPadding)
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            color = AppTheme.appColorScheme.textPrimary
        )
    }

    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        // Null or any other callback type gives a row with no click action; after this check the
        // smart cast lets callback call openDialog.
        if (callback !is ScreensContract) {
            return null
        }
        // The route is captured at click-building time, so a tap opens the route this item was
        // created with.
        return Clicks(
            primaryClick = { callback.openDialog(route) }
        )
    }
}
