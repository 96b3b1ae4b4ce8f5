/*
 * Drives the basket button from live coupon and settings data and handles its expand click. The UI
 * state is derived reactively from the coupon repository and game settings through the content
 * mapper. A click reads the current coupon, logs a resize event and then opens the basket dialog
 * for that coupon type.
 */
package com.work.app.ui.common.bottomContent.basketButton.impl

import com.work.app.model.CouponType
import com.work.app.model.reportSize
import com.work.app.model.TotalOrHandicapChanging
import com.work.app.AppSession
import com.work.app.report.AppReport
import com.work.app.report.event.basket.BasketEventBundle
import com.work.app.report.event.basket.CouponResize
import com.work.app.repository.CouponRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.basketFlow.util.openBasketDialog
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContentMapper
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContract
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow2
import kotlinx.coroutines.flow.StateFlow

class BasketButtonViewModel(
    gameSettings: GameSettings,
    basketButtonContentMapper: BasketButtonContentMapper,
    private val appReport: AppReport,
    private val couponRepository: CouponRepository,
) : BaseComposeViewModel(),
    BasketButtonContract {

    /**
     * couponFlow fills the mapper's couponWrapper parameter and fractionalCoeffFlow fills
     * isCoefficientVisible, so a change in either recomputes the state.
     */
    override val uiState: StateFlow<BasketButtonUiState> = combineStateFlow2(
        couponRepository.couponFlow,
        gameSettings.fractionalCoeffFlow,
        basketButtonContentMapper::map
    )

    override fun onExpandClick() {
        // More than one selection means an express coupon; one or zero selections fall back to
        // ORDINAR.
        val couponType =
            if (couponRepository.coupon.size > 1) CouponType.EXPRESS else CouponType.ORDINAR
        // The event is logged before the dialog opens and carries the current screen, the coupon's
        // report size and the derived coupon type.
        appReport.logEvent(
            CouponResize(
                CouponResize.Type.CLICK_EXPAND,
                BasketEventBundle(AppSession.currentScreen, couponRepository.coupon.reportSize, couponType)
            )
        )
        // Opens with no pending total or handicap changes.
        openBasketDialog(
            initialCouponType = couponType,
            totalOrHandicapChanging = TotalOrHandicapChanging.HasNotChanges
        )
    }
}
