/*
 * Shows a loading row in the same flexible list as notification rows: a fully rounded island card
 * holding an indeterminate linear progress bar.
 */
package com.work.app.ui.notificationsFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.theme.HorizontalScreenPadding

object NotificationLoadItem : FlexibleComposeItem {

    /**
     * The object itself serves as its id, so every use of this row shares one identity.
     */
    override val itemId: Any = this
    /**
     * The index comes from this class's hash, apart from the one NotificationItem takes from its
     * own class.
     */
    override fun getIndex(): Int = NotificationLoadItem::class.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Corners are always fully rounded, whatever position the list reports, unlike
        // notification rows, whose type follows their position.
        val type = IslandType.ALL_ROUNDED

        IslandCard(
            modifier = Modifier.padding(horizontal = HorizontalScreenPadding).fillMaxWidth(fraction = 1f).wrapContentHeight(),
            type = type,
            content = {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Without a progress value, this Material 3 indicator animates
                    // indeterminately.
                    LinearProgressIndicator()
                }
            }
        )
    }
}
