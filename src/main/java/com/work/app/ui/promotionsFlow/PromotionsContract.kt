package com.work.app.ui.promotionsFlow

import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.promoMedia.event.BannersEvents
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract

/**
 * One implementation handles navigation, error-view actions, banner and unauthorized events
 * together with the screen's own callbacks.
 */
interface PromotionsContract : NavCmdEvents, ActionListener, BannersEvents, UnauthorizedContract {

    fun onRetry()

    fun onNavigateBack()

}
