package com.work.app.ui.common.bottomContent.bottomMenu.impl

import com.work.app.report.AppReport
import com.work.app.repository.LivechatRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuContentMapper
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow3
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BottomMenuViewModel(
    userRepository: UserRepository,
    livechatRepository: LivechatRepository,
    val appReport: AppReport,
    val bottomMenuContentMapper: BottomMenuContentMapper
) : BaseComposeViewModel(), ValsaDexCallback {

    /**
     * Starts as null, so no item is selected until a caller sets an id.
     */
    val selectedItemId = MutableStateFlow<String?>(null)

    /**
     * Rebuilt whenever the user, the selected id or the unread flag emits. Unread livechat
     * messages turn the menu dot on even when the user check would leave it off.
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
}
