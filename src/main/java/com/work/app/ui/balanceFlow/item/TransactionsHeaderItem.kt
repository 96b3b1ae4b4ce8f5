/*
 * Renders the transaction history header: a title that takes the spare width, followed by a bell
 * icon with an optional dot badge at its top-right corner. isBadgeVisible is the only state and
 * animates the dot in and out. Index and id come from the class, so every instance shares them
 * whatever the badge flag is.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.balanceFlow.BalanceContract
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.contentGap
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.edgePadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.badgeColor

/**
 * As a data class, two headers are equal only when isBadgeVisible matches. Toggling the flag
 * therefore yields an unequal item that still carries the same itemId.
 */
data class TransactionsHeaderItem(val isBadgeVisible: Boolean) : FlexibleComposeItem {

    private val className: String = TransactionsHeaderItem::class.java.name

    override fun isSelectable(): Boolean = false

    override fun getIndex(): Int = TransactionsHeaderItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    /**
     * Returns the fully qualified class name, identical for every instance. The header keeps one
     * identity across badge changes.
     */
    override val itemId: Any
        get() = className

    @Composable
    override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        Row(
            modifier = modifier.fillMaxWidth()
                .padding(start = edgePadding, top = edgePadding, end = edgePadding, bottom = contentGap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title absorb the free width, pushing the bell box to the end of
            // the row.
            Text(
                modifier = Modifier.testTag("text:transaction_history")
                    .weight(1f),
                text = stringResource(R.string.profile_transaction_history),
                style = display20Bold,
                color = AppTheme.appColorScheme.textPrimary
            )

            Box(contentAlignment = Alignment.TopEnd) {
                // The tap is enabled only when a callback is passed. Because of the safe cast, a
                // callback that does not implement BalanceContract leaves the click doing nothing.
                // A callback that does implement it gets onBalanceClick.
                Icon(
                    painter = painterResource(R.drawable.ic_bell_rounded),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                        .clip(CircleShape)
                        .smartClickable(
                            enabled = callback != null,
                            onClick = { (callback as? BalanceContract)?.onBalanceClick() }
                        ),
                    tint = AppTheme.appColorScheme.iconPrimary
                )

                // Qualified so the non-scoped overload is used instead of the Row scope one
                androidx.compose.animation.AnimatedVisibility(visible = isBadgeVisible) {
                    // align(TopEnd) comes from the enclosing Box scope and puts the 8.dp dot at
                    // the icon's top-right corner. The offset then moves it 2.dp left and 2.dp
                    // down, drawing it slightly inside that corner.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .offset(x = -2.dp, y = 2.dp)
                            .background(
                                color = badgeColor,
                                shape = CircleShape
                            )
                            .align(Alignment.TopEnd)
                            .testTag("dot:transaction_history_update")
                    )
                }
            }
        }
    }
}
