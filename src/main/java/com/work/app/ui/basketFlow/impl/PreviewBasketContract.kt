/*
 * Provides a fixed, inert implementation of the basket dialog contract so the basket UI can be
 * rendered in Compose previews without any live data source. Most sub-contracts (amount, bonuses,
 * selected bonus, action button and coefficient change) are supplied through Kotlin interface
 * delegation to preview objects. The remaining state comes from PreviewObjects snapshots, empty
 * flows and state flows that each hold one constant value. The two constructor arguments pick the
 * betting mode and the basket step. The handlers declared in the class body have empty bodies,
 * apart from applyStrategy and formatAmount, so interactions never alter the exposed state.
 */
package com.work.app.ui.basketFlow.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.api.ext.toCoefficient
import com.work.api.model.SystemVariant
import com.work.app.model.CouponItem
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponType
import com.work.app.model.ExpressBonusStrategy
import com.work.app.model.OnClosedWith
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.report.event.basket.CouponResize
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.ui.basketFlow.model.ExpressBonusState
import com.work.app.ui.basketFlow.model.SettingsState
import com.work.app.ui.basketFlow.model.ToolbarState
import com.work.app.uiCoreCompose.components.amount.AmountContract
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.impl.PreviewAmountContract
import com.work.app.uiCoreCompose.components.amount.impl.PreviewAmountEffects
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betSettings.impl.DefaultBetSettingsContract
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.betting.basketActionButton.BasketActionButtonContract
import com.work.app.uiCoreCompose.components.betting.basketActionButton.impl.PreviewBasketActionButtonContract
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.impl.PreviewBonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.impl.PreviewCoefficientChangedOnBetProcessContract
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.coefficients.impl.PreviewCoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.SelectedBonusContract
import com.work.app.uiCoreCompose.components.betting.selectedBonus.impl.PreviewSelectedBonusContract
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.preview.PreviewObjects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext

/**
 * The defaults render bonuses mode at the betting step. Kotlin resolves each delegated interface
 * member to the listed object unless the class overrides that member itself, as it does for
 * applyStrategy.
 */
class PreviewBasketContract(
  mode: Mode = Mode.BONUSES,
  basketStep: BasketStep = BasketStep.BETTING,
) : BasketDialogContract,
  CoroutineScope,
  AmountContract by PreviewAmountContract(),
  AmountEffects by PreviewAmountEffects,
  BonusesContract by PreviewBonusesContract,
  SelectedBonusContract by PreviewSelectedBonusContract,
  BasketActionButtonContract by PreviewBasketActionButtonContract,
  CoefficientChangedContract by PreviewCoefficientChangedContract,
  CoefficientChangedOnBetProcessContract by PreviewCoefficientChangedOnBetProcessContract {

  override val coroutineContext: CoroutineContext = (Dispatchers.Default as CoroutineContext) + Dispatchers.IO
  /**
   * Holds the constructor's mode. Nothing in this class writes to it, so it stays constant for the
   * preview.
   */
  override val mode: State<Mode> = mutableStateOf(mode)
  /**
   * All three coupon lists start empty, and nothing in this class emits to them, so list-based
   * sections render with no items.
   */
  override val ordinarItems: StateFlow<List<FlexibleComposeItem>> = MutableStateFlow(emptyList())
  override val expressItems: StateFlow<List<FlexibleComposeItem>> = MutableStateFlow(emptyList())
  override val systemItems: StateFlow<List<FlexibleComposeItem>> = MutableStateFlow(emptyList())
  /**
   * Always false here, so the preview never enters the loading state.
   */
  override val loadingFlow: StateFlow<Boolean> = MutableStateFlow(false)
  override val basketUiState: State<BasketUiState> = mutableStateOf(PreviewObjects.basketState)
  /**
   * emptyFlow completes at once without emitting, so collectors of close, warning, scroll, error
   * and coupon-type events receive nothing.
   */
  override val closeEvents: Flow<OnClosedWith> = emptyFlow()
  /**
   * The same basketStep argument seeds this flow and the toolbar below, which keeps the two
   * consistent.
   */
  override val stepState: StateFlow<BasketStep> = MutableStateFlow(basketStep)
  override val uiState: State<AmountUiState> = mutableStateOf(PreviewObjects.amountState)
  override val warningsFlow: Flow<Set<String>> = emptyFlow()
  override val scrollToTopEvent: Flow<Unit> = emptyFlow()
  override val errorMessages: Flow<String> = emptyFlow()
  override val bonusesState: State<BonusesUiState> = mutableStateOf(PreviewObjects.bonusesState)
  override val possibleWinState: State<PossibleWinUiState> = mutableStateOf(PreviewObjects.possibleWinState)
  override val couponTypeFlow: Flow<Pair<CouponType, String>> = emptyFlow()
  override val toolbarState: StateFlow<ToolbarState> =
    MutableStateFlow(ToolbarState(basketStep, PreviewObjects.balanceState))
  /**
   * Fixed to EXPRESS. setCouponType and switchCouponType below do not change it.
   */
  override val couponType: CouponType = CouponType.EXPRESS
  /**
   * Forwards to the same preview object that the class delegates
   * CoefficientChangedOnBetProcessContract to, so this member behaves like the delegated ones.
   */
  override fun applyStrategy(strategy: StrategyOfChangedCoefficient) {
    PreviewCoefficientChangedOnBetProcessContract.applyStrategy(strategy)
  }
  /**
   * Shows the authorised settings variant with decimal coefficients on and fractional off.
   */
  override val settingsState: StateFlow<SettingsState> = MutableStateFlow(
    SettingsState.Authorized(
      betSettingsState = PreviewObjects.authorizedBetSettings,
      isDecimalsCoefficients = true,
      isFractionalCoefficients = false,
    ),
  )
  override val betSettings = DefaultBetSettingsContract

  /**
   * Properties initialise in declaration order, so the ActionButtonEffects constructor receives
   * this while amountHintsState and the fields after it are still unassigned.
   */
  override val actionButtonEffects: ActionButtonEffects = ActionButtonEffects(this)
  override val amountHintsState: State<AmountHintsUiState> = mutableStateOf(PreviewObjects.amountHintsError)
  override val selectedBonusState: State<SelectedBonusUiState> = mutableStateOf(PreviewObjects.selectedBonusExists)
  override val actionButtonState: State<BasketActionButtonUiState> = mutableStateOf(PreviewObjects.placeBonusBetState)
  /**
   * The sum and coupon-count flows never emit, so UI bound to them receives no value.
   */
  override val sumFlow: Flow<Long> = emptyFlow<Long>()
  override val couponCountFlow: Flow<Int> = emptyFlow<Int>()
  /**
   * This is a custom getter, so every read builds a new strategy and a new State object rather
   * than returning a cached one.
   */
  override val expressBonusState: State<ExpressBonusState> get() {
    // An Extra strategy with current = 5 and rejection reason InsufficientCoefficient exercises
    // the case where the express bonus is rejected.
    val expressBonusStrategy = ExpressBonusStrategy.Extra(
      current = 5,
      rejectedReason = ExpressBonusStrategy.RejectedReason.InsufficientCoefficient,
    )
    // The real mapper derives the UI state from this strategy and a coefficient of 199.0, so the
    // preview shows what the mapper actually produces for these inputs.
    return mutableStateOf(
      BasketContentMapperImpl.computeBonusState(
        strategy = expressBonusStrategy,
        coefficientWithBonus = BigDecimal("199.0").toCoefficient(),
      ),
    )
  }
  override val coefficientChangedState: State<CoefficientChangedOnBetProcessUiState> =
    mutableStateOf(PreviewObjects.coefficientChangedState)

  // Fixed text for previews, independent of the given time
  fun formatDate(timeMillis: Long): String = "\u0421\u0435\u0433\u043e\u0434\u043d\u044f \u0432 16:00"

  /**
   * The coupon handlers below are empty. Clicks, removal, resize and clearing leave the item flows
   * above unchanged.
   */
  override fun onCouponClick(couponItem: CouponItem) {}

  override fun removeCoupon(couponItem: CouponItem) {}

  fun onItemRestore(couponItem: CouponItem) {}

  override fun onCouponResize(type: CouponResize.Type?) {}

  override fun clearCoupons() {}

  /**
   * The flag is ignored, so nothing in the preview reacts to toggling auto-accept.
   */
  override fun setAutoAccept(z: Boolean) {}

  override fun setCouponType(couponType: CouponType) {}

  override fun switchCouponType(couponType: CouponType) {}

  fun onExpandedChanged(z: Boolean) {}

  fun onOneClickChanged(z: Boolean) {}

  /**
   * Ignored; systemItems stays empty whatever variant is chosen.
   */
  override fun setSystemVariant(systemVariant: SystemVariant) {}

  override fun applyOrdinarConstraints(constraints: CouponItemConstraints.ForOrdinar) {}

  override fun applyMultiConstraints(constraints: CouponItemConstraints.ForMulti) {}

  /**
   * Both dismiss and close do nothing, and closeEvents never emits, so the preview dialog cannot
   * be closed from inside.
   */
  override fun dismiss() {}

  fun onBackClick() {}

  fun onSettingsClick() {}

  fun onLoginClick() {}

  override fun showDeposit() {}

  override fun onRetry2() {}

  override fun close() {}

  fun onHelpClick() {}

  /**
   * Returns the amount's plain digits with no grouping or currency. For example, 1500 becomes
   * "1500" and -20 becomes "-20".
   */
  override fun formatAmount(amount: Long): String = amount.toString()

  /**
   * Both coefficient-format setters are ignored, so settingsState keeps decimal coefficients on
   * and fractional ones off.
   */
  override fun setDecimalsCoefficients(isDecimalsCoefficients: Boolean) {}

  override fun setFractionalCoefficients(isFractionalCoefficients: Boolean) {}

  override fun clearErrors() {}

  override fun onConfirm() {}

  override fun onSystemVariantsClick() {}

  override fun onCouponRemoved(couponItem: CouponItem) {}

  override fun reset() {}

  /**
   * Submitting does nothing and loadingFlow stays false, so no bet is placed or shown as in
   * progress.
   */
  override fun submitBet() {}

  /**
   * Empty like the other handlers; the coupon lists remain as they are.
   */
  override fun deleteUnavailable() {}
}
