/*
 * Draws the signed-in header row of the settings list: a rounded island card with an app logo next
 * to the user's name and login. The list framework calls Content with a callback. When that
 * callback is a SettingsContract, tapping the card passes the login to onSettingSelected. Two
 * items are equal when their login and fullName match, and hashCode follows the same fields.
 * isSameType puts this row in the same group as every other settings row.
 */
package com.work.app.ui.settingsFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.settingsFlow.SettingsContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.rowSpacer
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal class SettingHeaderLoggedItem(
    public val login: String,
    public val fullName: String,
) : FlexibleComposeItem, SettingContentItem {

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // A callback of any other type gives null here, and the click lambda then does nothing.
        val contract = callback as? SettingsContract
        IslandCard(
            type = IslandType.ALL_ROUNDED,
            modifier = modifier,
            onClick = remember(this, contract) { { contract?.onSettingSelected(login) } },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = itemSpacing,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // The drawable is chosen by the theme's isDark flag. Color.Unspecified leaves
                    // the drawable's own colors untinted, and the null contentDescription gives it
                    // no spoken label.
                    Icon(
                        painter = painterResource(
                            if (AppTheme.appColorScheme.isDark) R.drawable.icc_settings_app_logo_dark
                            else R.drawable.icc_settings_app_logo_light
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color.Unspecified
                    )
                }
                rowSpacer(itemSpacing)
                Column(
                    modifier = Modifier.wrapContentWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A blank full name (empty or only whitespace) shows just the login, in the
                    // large primary style. Otherwise the name takes that style and the login moves
                    // to a smaller secondary line below it. For example, fullName " " with login
                    // "jdoe" shows only "jdoe".
                    if (fullName.isBlank()) {
                        Text(
                            text = login,
                            color = AppTheme.appColorScheme.textPrimary,
                            style = display20Medium,
                        )
                    } else {
                        Text(
                            text = fullName,
                            color = AppTheme.appColorScheme.textPrimary,
                            style = display20Medium,
                        )
                        Text(
                            text = login,
                            color = AppTheme.appColorScheme.textSecondary,
                            style = body16Regular,
                        )
                    }

                }
            }
        }
    }

    /**
     * Every instance shares this id, so two headers can only be told apart through equals.
     */
    override val itemId: Any = "SettingHeaderLoggedItem"

    override fun equals(other: Any?): Boolean =
        other is SettingHeaderLoggedItem &&
                other.login == login &&
                other.fullName == fullName

    /**
     * The index comes from the class object's hash. It is the same for all instances in one
     * process run but can change between runs.
     */
    override fun getIndex(): Int =
        SettingHeaderLoggedItem::class.java.hashCode()

    /**
     * The row reports itself as not enabled and not selectable, but taps still reach IslandCard's
     * onClick.
     */
    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    /**
     * Returns true for any SettingContentItem, not only other header items, and false for null.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean =
        item is SettingContentItem

    /**
     * Uses the same two fields as equals, so equal items always have equal hashes.
     */
    override fun hashCode(): Int =
        31 * login.hashCode() + fullName.hashCode()

    override fun toString(): String {
        return "SettingHeaderLoggedItem(login=$login, fullName=$fullName)"
    }
}
