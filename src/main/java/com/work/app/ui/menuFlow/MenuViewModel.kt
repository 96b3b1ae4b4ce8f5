/*
 * Menu view model that passes every dependency to UIMenuViewModel and changes only how navigation
 * is sent. A plain navigate call is turned into an event-carrying command and routed through
 * navigateWithEvents. That method logs the command's events to the report, then emits the target
 * command paired with a back-button toolbar wrapper on navEvents.
 */
package com.work.app.ui.menuFlow

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.model.UINavigationStyle
import com.work.app.model.asNavCmdWithEvents
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.CommonUpdateEvent
import com.work.app.remote.RemoteSettingsGetter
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

/**
 * Declares no state of its own: all fifteen constructor parameters are passed in the same order to
 * UIMenuViewModel.
 */
class MenuViewModel(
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
    uiMenuContentMapper: UIMenuContentMapperImpl,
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
    uiMenuContentMapper,
) {
    /**
     * Handles commands that carry no events by wrapping them through asNavCmdWithEvents, so both
     * entry points share one emission path.
     */
    override fun navigate(
        text: String?,
        args: Map<String, Any?>,
        navCmd: NavCmd,
    ) {
        // The given args are not forwarded; the default ones are used.
        this.navigateWithEvents(text, navCmdWithEvents = navCmd.asNavCmdWithEvents)
    }

    override fun navigateWithEvents(
        text: String?,
        args: Map<String, Any?>,
        navCmdWithEvents: NavCmdWithEvents,
    ) {
        // Every screen opened from here gets a main wrapper command whose toolbar shows the back
        // button.
        val mainNavCmd = MainNavCmd.wrapArguments(toolbarConfig = ToolbarConfig(backButtonVisible = true))
        // Each attached event is logged synchronously, before the emission is launched.
        navCmdWithEvents.events.forEach(appReport::logEvent)
        // emit runs inside a coroutine started on this view model's own scope, so the method
        // returns without waiting for collectors.
        launch {
            navEvents.emit(navCmdWithEvents.navCmd to mainNavCmd)
        }
    }
}
