/*
 * Declares everything a basket dialog screen can read from or call on its backing implementation.
 * It merges the amount, action-button, coefficient, flexible-list, bonus, selected-bonus and
 * bet-process component contracts into one type and adds the basket's own state and commands.
 * State reaches the screen two ways: Compose State values read during composition, and StateFlow
 * or Flow streams it collects. A StateFlow always carries a current value, while a plain Flow only
 * delivers what it emits. Commands such as switchCouponType, setSystemVariant, onConfirm and
 * submitBet go the other way, from the screen into the implementation.
 */
package com.work.app.ui.basketFlow

import androidx.compose.runtime.State

import com.work.api.model.SystemVariant
import com.work.app.model.CouponItem
import com.work.app.model.CouponType
import com.work.app.report.event.basket.CouponResize
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.ui.basketFlow.model.SettingsState
import com.work.app.ui.basketFlow.model.ToolbarState
import com.work.app.uiCoreCompose.components.amount.AmountContract
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsContract
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.betting.basketActionButton.BasketActionButtonContract
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.SelectedBonusContract
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BasketDialogContract :
    AmountContract,
    AmountEffects,
    BasketActionButtonContract,
    CoefficientChangedContract,
    FlexibleCallback,
    BonusesContract,
    SelectedBonusContract,
    CoefficientChangedOnBetProcessContract {

    /**
     * Compose State, so reading it inside a composable re-renders on each change.
     */
    val amountHintsState: State<AmountHintsUiState>
    /**
     * Turns a whole-number amount into the display text the amount field shows.
     */
    fun formatAmount(amount: Long): String

    fun removeCoupon(couponItem: CouponItem)
    /**
     * The type is nullable, so callers may report a resize without naming a type.
     */
    fun onCouponResize(type: CouponResize.Type?)
    fun onCouponClick(couponItem: CouponItem)

    /**
     * As a StateFlow it always has a current step, even before anything is emitted.
     */
    val stepState: kotlinx.coroutines.flow.StateFlow<BasketStep>

    /**
     * Held as a property rather than inherited, so settings calls go through this separate object.
     */
    val betSettings: BetSettingsContract


    /**
     * One list per coupon type: ordinar, express and system, each kept apart so a tab observes
     * only its own items.
     */
    val ordinarItems: StateFlow<List<FlexibleComposeItem>>
    val expressItems: StateFlow<List<FlexibleComposeItem>>
    val systemItems: StateFlow<List<FlexibleComposeItem>>

    val loadingFlow: kotlinx.coroutines.flow.StateFlow<Boolean>
    /**
     * Decimal and fractional coefficient formats are set by two separate boolean calls.
     */
    fun setDecimalsCoefficients(isDecimalsCoefficients: Boolean)

    val closeEvents: kotlinx.coroutines.flow.Flow<com.work.app.model.OnClosedWith>

    /**
     * Multi and ordinar constraints use distinct nested types, so each call accepts only its own
     * kind.
     */
    fun applyMultiConstraints(constraints: com.work.app.model.CouponItemConstraints.ForMulti)
    fun applyOrdinarConstraints(constraints: com.work.app.model.CouponItemConstraints.ForOrdinar)
    fun setFractionalCoefficients(isFractionalCoefficients: Boolean)
    fun onRetry2()
    fun setAutoAccept(autoAccept: Boolean)
    fun clearErrors()

    /**
     * Warnings arrive as a set, so repeated texts within one emission collapse into one entry.
     */
    val warningsFlow: kotlinx.coroutines.flow.Flow<Set<String>>

    /** Puts the three coupon lists back on their first item (the coupon's items changed under them). */
    val scrollToTopEvent: Flow<Unit>

    /** Short error texts shown as a toast while the coefficient shakes. */
    val errorMessages: Flow<String>

    val mode: androidx.compose.runtime.State<com.work.app.uiCoreCompose.components.betting.model.Mode>

    val basketUiState: androidx.compose.runtime.State<BasketUiState>
    val couponCountFlow: Flow<Int>
    val sumFlow: Flow<Long>
    /**
     * Each emission pairs the coupon type with a string sent alongside it.
     */
    val couponTypeFlow: Flow<Pair<CouponType, String>>

    val actionButtonState: State<BasketActionButtonUiState>
    val actionButtonEffects: ActionButtonEffects

    val bonusesState: State<BonusesUiState>
    val selectedBonusState: State<SelectedBonusUiState>

    /**
     * Read directly, with no stream, so it gives the type at the moment of the call.
     */
    val couponType: CouponType
    fun switchCouponType(couponType: CouponType)
    val possibleWinState: State<PossibleWinUiState>
    val expressBonusState: androidx.compose.runtime.State<com.work.app.ui.basketFlow.model.ExpressBonusState>

    fun onConfirm()

    /**
     * Takes the same CouponType argument as switchCouponType, as a separate entry point.
     */
    fun setCouponType(couponType: CouponType)
    fun setSystemVariant(systemVariant: SystemVariant)
    fun onSystemVariantsClick()

    /**
     * Takes the same CouponItem argument as removeCoupon, as a separate entry point.
     */
    fun onCouponRemoved(couponItem: CouponItem)

    fun dismiss()
    /**
     * Declared separately from clearCoupons and dismiss, so each can be called on its own.
     */
    fun reset()
    fun clearCoupons()

    // ✅ Toolbar
    val toolbarState: StateFlow<ToolbarState>
    fun showDeposit()
    fun close()

    // ✅ Settings
    val settingsState: StateFlow<SettingsState>

    /**
     * Изменение коэффициентов во время процесса ставки
     */
    val coefficientChangedState: State<CoefficientChangedOnBetProcessUiState>

    /**
     * Separate from onConfirm, which takes no arguments either.
     */
    fun submitBet()

}
