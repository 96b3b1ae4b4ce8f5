/*
 * Draws the settings header card shown to a guest: an app logo chosen by the colour scheme, a
 * title with a not-authorized note, and two equal-width buttons for login and registration. Button
 * taps go out through the list callback, but only when it implements NavCmdEvents; each tap builds
 * a new navigation command and passes it to navigate. Being a singleton object, it holds no state
 * of its own, so every list slot that shows it reports the same itemId and index.
 */
package com.work.app.ui.settingsFlow.item

import com.work.app.model.AuthBundle
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.composables.rowSpacer
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.spacerSize
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.rowSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object SettingHeaderNotLoggedItem : FlexibleComposeItem, SettingContentItem {

    /**
     * The row itself is neither selectable nor enabled; the clickable parts are the two buttons
     * drawn in Content.
     */
    override fun isSelectable(): Boolean = false
    override fun isEnabled() = false
    /**
     * The object's class hash is the same on every call within one process, but Class uses
     * identity hashing, so the value can differ between runs.
     */
    override fun getIndex() = this::class.java.hashCode()

    // Any settings content item counts as the same type for list grouping.
    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        // A null argument gives false, since an is-check on null never matches.
        return item is SettingContentItem
    }

    /**
     * The private const is inlined at compile time, so reading it here works even though it is
     * declared below.
     */
    override val itemId: Any = simpleName

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // This is a safe cast, so a null callback or one that is not NavCmdEvents leaves events
        // null, and both buttons then do nothing when tapped.
        val events = (callback as? NavCmdEvents)
        IslandCard(
            modifier = modifier,
            type = IslandType.ALL_ROUNDED
        ) {
            // Start, top and end use spacerSize, while the bottom edge uses the separate
            // bottomPadding theme value.
            Column(
                modifier = Modifier.padding(
                    start = spacerSize,
                    top = spacerSize,
                    end = spacerSize,
                    bottom = bottomPadding
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            modifier = Modifier.size(40.dp),
                            painter = painterResource(
                                id = if (AppTheme.appColorScheme.isDark) {
                                    R.drawable.icc_settings_app_logo_dark
                                } else {
                                    R.drawable.icc_settings_app_logo_light
                                }
                            ),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                    rowSpacer(width = spacerSize)
                    Column(
                        modifier = Modifier.wrapContentSize(),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.guest),
                            color = AppTheme.appColorScheme.textPrimary,
                            style = display20Medium
                        )
                        Text(
                            text = stringResource(R.string.err_not_authorized),
                            color = AppTheme.appColorScheme.textSecondary,
                            style = body16Regular
                        )
                    }
                }
                columnSpacer(height = spacerSize)
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BaseButtonWithText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.enter),
                        type = ButtonType.Secondary,
                        height = ButtonHeight.M,
                        onClick = { events?.navigate(navCmd = LoginNavCmd()) },
                    )
                    rowSpacer(width = rowSpacing)
                    BaseButtonWithText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.registration),
                        height = ButtonHeight.M,
                        onClick = { events?.navigate(navCmd = RegistrationNavCmd(AuthBundle(), false)) },
                    )
                }
            }

        }
    }

    private const val simpleName = "SettingHeaderNotLoggedItem"
}
