/*
 * Builds the ordered list of menu items from the user bundle, language, menu settings and update
 * settings. invoke starts with a spacer item. It adds a balance header only when a user is
 * present, then one item per filtered menu entry, and ends with a version item whose click
 * commands depend on the update type. The delegate's buildPrimaryMenu runs before the entries are
 * resolved and buildSecondaryMenu runs after the version item, with the same screen and navigation
 * style. The list is returned wrapped in a ContentUiState.
 */
package app.menu

import com.olimp.app.R
import com.work.app.model.Language
import com.work.app.model.MenuVersion
import com.work.app.model.UINavigationStyle
import com.work.app.model.UpdateBy
import com.work.app.model.UpdateType
import com.work.app.model.getNotReadCount
import com.work.app.model.menuItemDotVisible
import com.work.app.model.toNavCmdWithEvents
import com.work.app.model.navCmd.AboutVersionNavCmd
import com.work.app.model.navCmd.ResolveUpdateLinkNavCmd
import com.work.app.model.navCmd.UpdateDescriptionDialogCmd
import com.work.app.model.navCmd.UpdateForceNavCmd
import com.work.app.model.textWrapper.ResText
import com.work.app.remote.model.MenuSettings
import com.work.app.remote.model.UpdateSettings
import com.work.app.report.event.update.ClickPostAllEvent
import com.work.app.report.event.update.ClickPostNewEvent
import com.work.app.report.event.update.ClickUpdateButtonEvent
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.ListSmallOffsetItem
import com.work.app.ui.common.uiMenu.impl.UIMenuViewModel
import com.work.app.ui.common.uiMenu.item.UIMenuBalanceHeaderItem
import com.work.app.ui.common.uiMenu.item.UIMenuItem
import com.work.app.ui.common.uiMenu.item.UIMenuVersionItem
import com.work.app.ui.common.uiMenu.model.BalanceHeaderUiState
import com.work.app.ui.common.uiMenu.model.ContentUiState
import com.work.app.ui.common.uiMenu.model.UserBundle
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Implements an eight-argument function type, so an instance can be passed wherever that function
 * is expected; its only state is the view model and navigation style given at construction.
 */
class ContentStateCombiner(
    val viewModel: UIMenuViewModel,
    val navigationStyle: UINavigationStyle
) : (UserBundle, String?, Language, Boolean, MenuSettings, UpdateSettings?, Boolean, Long) -> ContentUiState {

    override fun invoke(
        userBundle: UserBundle,
        topLevelKey: String?,
        language: Language,
        packageInstalled: Boolean,
        menuSettings: MenuSettings,
        updateSettings: UpdateSettings?,
        isSupportDotVisible: Boolean,
        @Suppress("UNUSED_PARAMETER") tick: Long
    ): ContentUiState {
        // Screen and mapper are read from viewModel on each call rather than stored in the
        // combiner.
        val screen = viewModel.screen
        val mapper = viewModel.uiMenuContentMapper

        // Items appear in the order they are added: spacer, optional header and offset, menu
        // entries, version item.
        val items = arrayListOf<FlexibleComposeItem>()
        items.add(CrutchHorizontalItem)

        val user = userBundle.user
        val messagesCountState = userBundle.messagesCountState

        // Balance header
        if (user != null) {
            // Bottom navigation uses the larger L height for the header and burger navigation uses
            // M; the when covers both styles, so a new style needs a branch here.
            val balanceHeaderHeight = when (navigationStyle) {
                UINavigationStyle.BOTTOM_MENU -> ButtonHeight.L
                UINavigationStyle.BURGER_MENU -> ButtonHeight.M
            }

            // Local helper so both balances share the same user and hidden flag; passing true
            // produces the bonus balance text.
            fun createBalanceTextState(isCoins: Boolean): BalanceTextState =
                BalanceStateCreator.createBalanceTextState(user, isHidden = userBundle.isBalanceHidden, isBonus = isCoins)

            // hasNotReadNotifications compares the unread count with zero, so 3 unread gives true
            // and 0 gives false.
            val balanceHeaderUiState = BalanceHeaderUiState(
                balanceTextState = createBalanceTextState(false),
                isBalanceRefreshing = userBundle.isBalanceRefreshing,
                bonusBalanceTextState = createBalanceTextState(true),
                hasNotReadNotifications = messagesCountState.getNotReadCount() > 0,
            )

            items.add(UIMenuBalanceHeaderItem(balanceHeaderUiState, balanceHeaderHeight))
            // The offset is added only together with the header, so without a user the menu
            // entries follow the spacer directly.
            items.add(ListSmallOffsetItem("after_user_block"))
        }

        val delegate = mapper.delegate
        delegate.buildPrimaryMenu(screen, navigationStyle)

        // Menu items
        val acCheckParams = mapper.acCheckParamsProvider
        // Defers reading checkParams until a branch needs it, so the value is taken at that moment
        // on each call.
        fun getAcCheckParams() = acCheckParams.checkParams

        // The two branches differ only in fetching bottom or burger items from menuSettings; both
        // results pass through filterFavorites with the same check parameters, language and deep
        // link analyzer.
        val menuItems = when (navigationStyle) {
            UINavigationStyle.BOTTOM_MENU -> {
                val checkParams = getAcCheckParams()
                val deepLinkAnalyzer = mapper.deepLinkAnalyzer
                mapper.menuSettingsResolver.filterFavorites(
                    checkParams, language,
                    menuSettings.getBottomMenuItems(checkParams, language, deepLinkAnalyzer), menuSettings, deepLinkAnalyzer
                )
            }
            UINavigationStyle.BURGER_MENU -> {
                val checkParams = getAcCheckParams()
                val deepLinkAnalyzer = mapper.deepLinkAnalyzer
                mapper.menuSettingsResolver.filterFavorites(
                    checkParams, language,
                    menuSettings.getBurgerMenuItems(checkParams, language, deepLinkAnalyzer), menuSettings, deepLinkAnalyzer
                )
            }
        }

        menuItems.forEach { menuItem ->
            val isSelected = when (navigationStyle) {
                UINavigationStyle.BOTTOM_MENU -> false
                UINavigationStyle.BURGER_MENU -> menuItem.key == topLevelKey
            }
            // user can be null here, so menuItemDotVisible is called on a nullable receiver.
            val hasDot = user.menuItemDotVisible(menuItem)
            // Notifications show the unread count and never a dot. Favourites show the favourite
            // match count with the user dot. Support shows 0 with the dot from
            // isSupportDotVisible, and any other key shows 0 with the user dot.
            val uiMenuItem = when (menuItem.key) {
                "notifications" -> UIMenuItem(messagesCountState.getNotReadCount(), menuItem, language, isSelected, isDotVisible = false)
                "favourites" -> UIMenuItem(userBundle.favouriteMatches.count, menuItem, language, isSelected, isDotVisible = hasDot)
                "support" -> UIMenuItem(0, menuItem, language, isSelected, isDotVisible = isSupportDotVisible)
                else -> UIMenuItem(0, menuItem, language, isSelected, isDotVisible = hasDot)
            }
            items.add(uiMenuItem)
        }

        // Version
        val versionText = ResText(R.string.version_label, listOf("248.0"))
        // Without update settings the label is shown as latest and is not clickable.
        val menuVersion: MenuVersion = if (updateSettings == null) {
            MenuVersion.Latest(versionText)
        } else {
            val updateType = updateSettings.createUpdateType(language)
            when (updateType) {
                is UpdateType.Latest -> {
                    // When the package is installed, the label links to homeUrl with
                    // sendUpdateSeen false and a post-all event, or stays plain if homeUrl is
                    // null.
                    if (packageInstalled) {
                        val versionUrl = updateType.homeUrl
                        if (versionUrl == null) {
                            MenuVersion.Latest(versionText)
                        } else {
                            val cmdWithEvents = AboutVersionNavCmd(url = versionUrl, sendUpdateSeen = false).toNavCmdWithEvents(ClickPostAllEvent(screen))
                            MenuVersion.LatestClickable(false, versionText, cmdWithEvents)
                        }
                    } else {
                        // When the package is not installed, descriptionUrl wins and sets
                        // sendUpdateSeen, the post-new event and the first flag to true. Otherwise
                        // homeUrl is used as in the installed case, and with both URLs null the
                        // label is plain.
                        val versionUrl = updateType.descriptionUrl
                        if (versionUrl == null) {
                            val versionUrl2 = updateType.homeUrl
                            if (versionUrl2 == null) {
                                MenuVersion.Latest(versionText)
                            } else {
                                val cmdWithEvents = AboutVersionNavCmd(url = versionUrl2, sendUpdateSeen = false).toNavCmdWithEvents(ClickPostAllEvent(screen))
                                MenuVersion.LatestClickable(false, versionText, cmdWithEvents)
                            }
                        } else {
                            val cmdWithEvents = AboutVersionNavCmd(url = versionUrl, sendUpdateSeen = true).toNavCmdWithEvents(ClickPostNewEvent(screen))
                            MenuVersion.LatestClickable(true, versionText, cmdWithEvents)
                        }
                    }
                }
                is UpdateType.Force -> {
                    // A forced update carries only the update command; the third argument is null,
                    // so no about-version link is attached.
                    val cmdWithEvents = UpdateForceNavCmd(updateType.updateBy, descriptionText = updateType.descriptionText).toNavCmdWithEvents(ClickUpdateButtonEvent(screen))
                    MenuVersion.NotLatest(versionText, cmdWithEvents, null)
                }
                is UpdateType.Silent -> {
                    // An APK update opens the description dialog with auto download enabled; any
                    // other update resolves its url, deeplink and package name directly.
                    val cmdWithEvents = when (val updateBy = updateType.updateBy) {
                        is UpdateBy.Apk -> UpdateDescriptionDialogCmd(updateType.updateBy, updateType.descriptionUrl, updateType.descriptionText, autoDownloadIfApk = true).toNavCmdWithEvents(ClickUpdateButtonEvent(screen))
                        is UpdateBy.Other -> ResolveUpdateLinkNavCmd(updateBy.url, updateBy.deeplink, updateBy.packageName).toNavCmdWithEvents(ClickUpdateButtonEvent(screen))
                    }
                    val versionUrl = updateType.homeUrl
                    // The second command exists only when homeUrl is present; with homeUrl null,
                    // NotLatest gets null there.
                    val cmdWithEvents2 = if (versionUrl == null) null else AboutVersionNavCmd(url = versionUrl, sendUpdateSeen = false).toNavCmdWithEvents(ClickPostAllEvent(screen))
                    MenuVersion.NotLatest(versionText, cmdWithEvents, cmdWithEvents2)
                }
                is UpdateType.Recommended -> {
                    // Built exactly like the Silent branch, so both types yield the same
                    // MenuVersion for the same fields.
                    val cmdWithEvents = when (val updateBy = updateType.updateBy) {
                        is UpdateBy.Apk -> UpdateDescriptionDialogCmd(updateType.updateBy, updateType.descriptionUrl, updateType.descriptionText, autoDownloadIfApk = true).toNavCmdWithEvents(ClickUpdateButtonEvent(screen))
                        is UpdateBy.Other -> ResolveUpdateLinkNavCmd(updateBy.url, updateBy.deeplink, updateBy.packageName).toNavCmdWithEvents(ClickUpdateButtonEvent(screen))
                    }
                    val versionUrl = updateType.homeUrl
                    val cmdWithEvents2 = if (versionUrl == null) null else AboutVersionNavCmd(url = versionUrl, sendUpdateSeen = false).toNavCmdWithEvents(ClickPostAllEvent(screen))
                    MenuVersion.NotLatest(versionText, cmdWithEvents, cmdWithEvents2)
                }
            }
        }
        // The version item is always added after every menu entry.
        items.add(UIMenuVersionItem(menuVersion, navigationStyle))

        // Runs after all items are collected, pairing with the buildPrimaryMenu call made before
        // the entries.
        delegate.buildSecondaryMenu(screen, navigationStyle)

        return ContentUiState(items = items)
    }

}
