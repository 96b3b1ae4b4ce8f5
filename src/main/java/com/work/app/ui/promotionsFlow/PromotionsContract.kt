/*
 * Describes what the promotions screen exposes to its UI: state flows for content, refreshing and
 * applying, a text field contract for the code, and callbacks for applying, retrying and going
 * back, on top of the navigation, action, banner and unauthorized contracts it extends.
 */
package com.work.app.ui.promotionsFlow

import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.promoMedia.event.BannersEvents
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import kotlinx.coroutines.flow.StateFlow

interface PromotionsContract : NavCmdEvents, ActionListener, BannersEvents, UnauthorizedContract {

    val uiState: StateFlow<UiState<List<FlexibleComposeItem>>>

    val refreshing: StateFlow<Boolean>

    val unauthorizedContract: UnauthorizedContract

    /**
     * True while a promo code is being applied; the input is locked meanwhile.
     */
    val applying: StateFlow<Boolean>

    val textFieldContract: TextFieldContract

    fun onApplyPromoCodeClick()

    fun onRetry()

    fun onNavigateBack()

}
