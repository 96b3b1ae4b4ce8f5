/*
 * Builds the lists of UI items for the shared sections of the settings screen: the account header,
 * the game block, the version row and the logout block. Each builder takes an optional User, where
 * null means nobody is signed in. Each call returns a newly created list. Navigable rows wrap a
 * ClickSettingsMenuEvent and a navigation command together in NavCmdWithEvents, pairing the event
 * to report with the screen to open. buildProxyItems is not defined here and comes from
 * SettingsContentMapperImpl.
 */
package com.work.app.ui.settingsFlow.impl

import androidx.compose.foundation.layout.PaddingValues
import com.olimp.app.R
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.User
import com.work.app.model.navCmd.BetSettingsNavCmd
import com.work.app.model.navCmd.CoefficientsSettingsNavCmd
import com.work.app.model.navCmd.FastBetSettingsNavCmd
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.event.ClickSettingsMenuEvent
import com.work.app.ui.common.item.ListHeaderItem
import com.work.app.ui.common.item.SettingInformativeItem
import com.work.app.ui.common.item.SettingNavigableItem
import com.work.app.ui.common.item.SpacerItem
import com.work.app.ui.common.model.SettingText
import com.work.app.ui.settingsFlow.SettingsContentMapper
import com.work.app.ui.settingsFlow.item.SettingHeaderLoggedItem
import com.work.app.ui.settingsFlow.item.SettingHeaderNotLoggedItem
import com.work.app.ui.settingsFlow.item.SettingLogoutItem
import com.work.app.uiCoreCompose.components.colorProvider.impl.GrayC3ColorProvider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.headerBottomPadding
import com.work.app.uiCoreCompose.theme.headerHorizontalPadding
import com.work.app.uiCoreCompose.theme.headerTopPadding
import com.work.app.uiCoreCompose.theme.sectionSpacing

/**
 * Concrete mappers inherit these four builders and must still provide the SettingsContentMapper
 * members left open here, such as buildProxyItems.
 */
abstract class AbstractSettingsContentMapper : SettingsContentMapper {

    /**
     * Returns exactly one header item. A null user gets the not-logged header; otherwise the
     * header is built from the user's login and full name.
     */
    override fun buildAccountItems(user: User?): ArrayList<FlexibleComposeItem> {
        val accountItems = arrayListOf<FlexibleComposeItem>().apply {
            if (user == null) {
                add(SettingHeaderNotLoggedItem)
            } else {
                add(SettingHeaderLoggedItem(user.info.login, user.info.fullName))
            }
        }
        return accountItems
    }

    /**
     * The order is fixed: the game-block header, Bet, then Fast bet only for a signed-in user,
     * then Coefficients. A null user therefore gets three items and a signed-in user gets four.
     */
    override fun buildProfileItems(user: User?): ArrayList<FlexibleComposeItem> {
        return arrayListOf<FlexibleComposeItem>().apply {
            // The padding uses the same theme values as the base-block header in
            // SettingsContentMapperImpl, so both section headers are spaced alike.
            add(
                ListHeaderItem(
                    textWrapper = R.string.settings_base_block_game.toTextWrapper(),
                    contentPadding = PaddingValues(
                        headerHorizontalPadding,
                        headerTopPadding,
                        headerHorizontalPadding,
                        headerBottomPadding
                    ),
                )
            )
            add(
                SettingNavigableItem(
                    nameTW = R.string.bet.toTextWrapper(),
                    leftIconResId = R.drawable.ic_coins,
                    navCmdWithEvents = NavCmdWithEvents(
                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Bet),
                        navCmd = BetSettingsNavCmd(),
                    )
                )
            )
            // Fast bet settings are left out for signed-out users, so its click event and
            // navigation only occur when a user is present.
            if (user != null) {
                add(
                    SettingNavigableItem(
                        nameTW = R.string.fast_bet.toTextWrapper(),
                        leftIconResId = R.drawable.ic_fast_bet,
                        navCmdWithEvents = NavCmdWithEvents(
                            event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.FastBet),
                            navCmd = FastBetSettingsNavCmd(),
                        )
                    )
                )
            }
            add(
                SettingNavigableItem(
                    nameTW = R.string.coefficients.toTextWrapper(),
                    leftIconResId = R.drawable.ic_coefficient_decimal,
                    navCmdWithEvents = NavCmdWithEvents(
                        event = ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Coefficient),
                        navCmd = CoefficientsSettingsNavCmd(),
                    )
                )
            )
        }
    }

    /**
     * Takes no user, so the spacer and the version row appear whether or not anyone is signed in.
     */
    override fun buildGeneralItems(): ArrayList<FlexibleComposeItem> {
        return arrayListOf<FlexibleComposeItem>().apply {
            add(SpacerItem(sectionSpacing, 0))
            // The version row shows the literal text in gray beside the version label. Only a
            // long-click command, SecretNavCmd, is given for it here.
            add(
                SettingInformativeItem(
                    SettingText(textWrapper = "248.0 (1025)".toTextWrapper(), colorProvider = GrayC3ColorProvider),
                    R.string.version.toTextWrapper(),
                    R.drawable.ic_processor,
                    longClickNavCmd = SecretNavCmd()
                )
            )
        }
    }

    /**
     * Returns an empty list for a null user. A signed-in user gets a spacer followed by the logout
     * item, so logout is offered only when someone is signed in.
     */
    override fun buildFlexibleItems(user: User?): List<FlexibleComposeItem> {
        return buildList {
            if (user != null) {
                add(SpacerItem(sectionSpacing, 1))
                add(SettingLogoutItem)
            }
        }
    }

}
