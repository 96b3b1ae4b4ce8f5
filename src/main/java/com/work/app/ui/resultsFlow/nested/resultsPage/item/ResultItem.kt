/*
 * Draws one match as a list row: a divider above a row holding the match name and, when it is not
 * empty, the match comment. The whole column is tappable. The tap reaches onMatchClick only when
 * the list passes a callback that is a ResultsPageContract. Item identity comes from the match id,
 * while getIndex gives the same value for every ResultItem.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.api.model.Match
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContract
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * One finished match in the results list: its name and final score. A tap opens the match
 * through the page contract.
 */
data class ResultItem(
    val match: Match,
) : FlexibleComposeItem {

    /**
     * Two items built from the same match share this id.
     */
    override val itemId: Any = match.id

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // With a null callback, or one that is not a ResultsPageContract, the cast yields null and
        // the tap does nothing.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .smartClickable { (callback as? ResultsPageContract)?.onMatchClick(match) }
        ) {
            // The divider is drawn above the row, so every item starts with one, the first item
            // included.
            AppDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentPadding, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // weight(1f) gives the name all the width the comment and the 16 dp gap leave. A
                // name longer than two lines ends in an ellipsis.
                Text(
                    modifier = Modifier.weight(1f),
                    text = match.name,
                    style = body16Medium,
                    color = AppTheme.appColorScheme.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // A result's score comes as its comment (the results API's "main"); its score pair stays null.
                match.matchInfo.comment.takeIf { it.isNotEmpty() }?.let { result ->
                    Text(
                        text = result,
                        style = body14Regular,
                        color = AppTheme.appColorScheme.textSecondary
                    )
                }
            }
        }
    }

    /**
     * The item can't be selected, yet it counts as enabled.
     */
    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = true

    /**
     * The class's hash code is the same for every instance, so all ResultItems report one index,
     * whatever their match.
     */
    override fun getIndex(): Int = ResultItem::class.java.hashCode()
}
