/*
 * Drawer-menu variant of the shared menu view model: it passes every dependency straight to
 * UIMenuViewModel and overrides only how a chosen item is reported and turned into navigation. A
 * click logs analytics events, then builds a NavCmd from the item, then hands it to navigate,
 * which wraps the item key with a toolbar config showing a back button and emits the pair on
 * navEvents for whoever collects navigation.
 */
package com.work.app.ui.mainFlow

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.MenuItem
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.model.UINavigationStyle
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.CommonUpdateEvent
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.event.ClickMenuItemEvent
import com.work.app.report.event.ClickSource
import com.work.app.report.event.ClickSupportEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.UpdateRepositoryImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.VersionStorageImpl
import com.work.app.ui.common.uiMenu.impl.UIMenuContentMapperImpl
import com.work.app.ui.common.uiMenu.impl.UIMenuViewModel
import kotlinx.coroutines.launch

class DrawerMenuViewModel(
    uiSettings: UISettingsImpl,
    versionStorage: VersionStorageImpl,
    commonUpdateEvent: CommonUpdateEvent,
    navigationStyle: UINavigationStyle,
    livechatRepository: LivechatRepositoryImpl,
    remoteSettingsGetter: RemoteSettingsGetter,
    favouriteMatchesRepository: FavouriteMatchesRepositoryImpl,
    screen: Screen,
    appReport: AppReportImpl,
    languageSettings: LanguageSettingsImpl,
    deepLinkAnalyzer: DeepLinkAnalyzer,
    userRepository: UserRepository,
    updateRepository: UpdateRepositoryImpl,
    messagesRepository: MessagesRepositoryImpl,
    uiMenuContentMapper: UIMenuContentMapperImpl
) : UIMenuViewModel(
    uiSettings,
    versionStorage,
    commonUpdateEvent,
    navigationStyle,
    livechatRepository,
    remoteSettingsGetter,
    favouriteMatchesRepository,
    screen,
    appReport,
    languageSettings,
    deepLinkAnalyzer,
    userRepository,
    updateRepository,
    messagesRepository,
    uiMenuContentMapper
) {
    /**
     * Builds the arguments and emits the command paired with them, so the collector of navEvents
     * receives both in one value.
     */
    override fun navigate(navKey: String?, args: Map<String, Any?>, navCmd: NavCmd) {
        // Every destination opened from this menu gets the item key plus a toolbar whose back
        // button is visible.
        val navArguments = MainNavCmd.wrapArguments(
            menuItemKey = navKey,
            toolbarConfig = ToolbarConfig(backButtonVisible = true)
        )
        // The emit runs inside a launched coroutine because emitting is a suspending call and this
        // method is not.
        launch {
            navEvents.emit(navCmd to navArguments)
        }
    }

    /**
     * Same as navigate, but first reports the analytics events bundled with the command.
     */
    override fun navigateWithEvents(
        navKey: String?,
        args: Map<String, Any?>,
        navCmdWithEvents: NavCmdWithEvents
    ) {
        // Events are logged before the emit is launched, so reporting happens even if the emit is
        // delayed.
        navCmdWithEvents.events.forEach { appReport.logEvent(it) }
        val navArguments = MainNavCmd.wrapArguments(
            menuItemKey = navKey,
            toolbarConfig = ToolbarConfig(backButtonVisible = true)
        )

        launch {
            navEvents.emit(navCmdWithEvents.navCmd to navArguments)
        }
    }

    /**
     * Reports the click first and only then tries to navigate, so an item that yields no command
     * is still counted.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        // The click event records the item key, the screen this menu sits on, and BURGER_MENU as
        // the place it was clicked.
        appReport.logEvent(
            ClickMenuItemEvent(menuItem.key, screen, Screen.BURGER_MENU)
        )
        // The "support" item gets a second, support-specific event on top of the generic click
        // event.
        if (menuItem.key == "support") {
            appReport.logEvent(
                ClickSupportEvent(screen = screen, source = ClickSource.MENU)
            )
        }
        // The command depends on the current language and the deep-link analyzer; a null result
        // ends the method with no navigation.
        val navCmd =
            menuItem.createNavCmd(languageSettings.language, deepLinkAnalyzer)
                ?: return
        // args is left out, so it takes the default from the overridden declaration.
        navigate(menuItem.key, navCmd = navCmd)
    }


}
