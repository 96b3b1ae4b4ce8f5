/*
 * Exposes the bottom-menu entries as a StateFlow that is rebuilt whenever the user, the selected
 * tab id or the live-chat unread flag changes, passing all three to the content mapper. Taps come
 * back through onItemClicked, which reports the tap and then navigates. This class never writes
 * selectedItemId, so the selection changes only when outside code sets it.
 */
package com.work.app.ui.common.bottomContent.bottomMenu.impl

import com.work.app.model.Screen
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.navCmd.LineNavCmd
import com.work.app.model.navCmd.LiveMatchesNavCmd
import com.work.app.model.navCmd.MainMatchesNavCmd
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.MenuNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.ClickMenuItemEvent
import com.work.app.repository.LivechatRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuContentMapper
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow3
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The two repositories are read only in the menuItems initializer, so they are plain constructor
 * parameters; appReport and the mapper are kept as properties.
 */
class BottomMenuViewModel(
    userRepository: UserRepository,
    livechatRepository: LivechatRepository,
    val appReport: AppReport,
    val bottomMenuContentMapper: BottomMenuContentMapper
) : BaseComposeViewModel(), FlexibleCallback {

    /**
     * It starts as null, so no entry is selected until a tab id is assigned. The value is compared
     * against the mapper's entry ids.
     */
    val selectedItemId = MutableStateFlow<String?>(null)

    /**
     * The unread flag becomes forceDotVisible, so unread chat messages turn on the menu entry's
     * dot whatever the user's own dot state is.
     */
    val menuItems: StateFlow<List<BottomMenuItem>> = combineStateFlow3(
        flow = userRepository.userFlow,
        flow2 = selectedItemId,
        flow3 = livechatRepository.getUnreadFlow()
    ) { user, selectedId, hasUnread ->
        bottomMenuContentMapper.mapItems(
            user = user,
            selectedId = selectedId,
            forceDotVisible = hasUnread
        )
    }

    /**
     * A click counts only while the menu is shown on a live screen. Each of the five tab ids opens
     * its root screen, whose bottom-menu entry defaults to that id; other ids are neither reported
     * nor navigated to. The report always precedes the navigation.
     */
    fun onItemClicked(item: BottomMenuItem, isLiveScreen: Boolean) {
        if (!isLiveScreen) return
        // This else returns from onItemClicked itself, not just from the when.
        val navCmd: MainNavCmd = when (item.id) {
            "line" -> LineNavCmd()
            "live" -> LiveMatchesNavCmd()
            "main" -> MainMatchesNavCmd()
            "menu" -> MenuNavCmd()
            "history" -> HistoryNavCmd()
            else -> return
        }
        appReport.logEvent(ClickMenuItemEvent(item.id, Screen.BOTTOM_MENU, null))
        navigate(item.id, navCmd = navCmd)
    }
}
