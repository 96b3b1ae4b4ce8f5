/*
 * Holds the Compose state for a bet basket in system, express or ordinar mode. Each mode keeps its
 * own amount, bonus, and derived amount, possible-win, hints and action-button state, and only the
 * current mode's values are exposed through shared MutableState fields. Construction resolves a
 * starting amount per mode, builds each mode's states through helper, then copies the chosen
 * mode's set into the shared fields and the text field. Text edits, bonus choices and amount
 * buttons all lead into updateAmount, which rebuilds the current mode on the main dispatcher,
 * refreshes the other views and writes the amount back. Initializers and init blocks run in
 * declaration order, so each can use only fields declared above it.
 */
package com.work.app.ui.basketFlow.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import app.basket.dialog.BasketDialogActionCallback
import com.work.api.model.Bonus
import com.work.api.model.PlaceExpressBet
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlaceSystemBet
import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.Defaults
import com.work.app.model.LastBasketUIState
import com.work.app.model.PlaceBet
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.model.allBonuses
import com.work.app.model.selected
import com.work.app.model.toServerCouponItem
import com.work.app.model.Coupon
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.basket.FirstSymbolTypedEvent
import com.work.app.storage.GameSettings
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.ui.basketFlow.model.CurrentLoading
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility
import com.work.app.util.formatPlain
import com.work.app.util.isWholeNumber
import com.work.app.util.updateState
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope, so every launch and the text-field collection run in the dialog
 * contract's context. couponType, couponWrapper, user and the strategy are mutable and read only
 * when a recalculation runs, so changing them alters no exposed state until one of the public
 * methods triggers one.
 */
internal class BasketUiStateHolder(
    gameSettings: GameSettings,
    private val coroutineScope: BasketDialogContractImpl,
    internal var user: User?,
    internal val helper: BasketUiStateHelper,
    private val appReport: AppReport,
    internal var couponType: CouponType,
    internal var couponWrapper: CouponWrapper,
    private val basketEventBundle: BasketDialogActionCallback,
    internal var isFractionalCoefficients: Boolean,
    internal var strategyOfChangedCoefficient: StrategyOfChangedCoefficient,
) : CoroutineScope {
    /**
     * Delegating to the contract's context means every coroutine started here, including the
     * amount text collector, is cancelled when that context's job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Passed into every per-mode state build; this class never changes it, so it must be set
     * before the recalculation that should reflect it.
     */
    internal var currentLoading: CurrentLoading = CurrentLoading.NOTHING

    val modeState = mutableStateOf(Mode.BONUSES)
    /**
     * Each MutableState is paired with a read-only State that is the same object upcast, so writes
     * through the mutable field are seen by readers of the State view.
     */
    val mode = modeState as State<Mode>

    /**
     * Built with all bonuses null; recalculateBonusesViewState later rebuilds it from the live
     * bonus fields and the initialized property.
     */
    val bonusesState = mutableStateOf(
        helper.createBonusesUiState(
            user = user,
            initialized = true,
            couponType = couponType,
            couponWrapper = couponWrapper,
            systemBonus = null,
            expressBonus = null,
            ordinarBonus = null,
        ),
    )
    val bonuses = bonusesState as State<BonusesUiState>

    val selectedBonusState = mutableStateOf(
        BasketUiStateHelper.createSelectedBonusUiState(
            systemBonus = null,
            expressBonus = null,
            ordinarBonus = null,
            couponType = couponType,
        ),
    )
    val selectedBonus = selectedBonusState as State<SelectedBonusUiState>

    /**
     * One chosen bonus per mode, so switching modes keeps each selection. All start null, which is
     * the value the per-mode init blocks below see.
     */
    internal var systemBonus: Bonus? = null
    internal var expressBonus: Bonus? = null
    internal var ordinarBonus: Bonus? = null

    /**
     * Resolved once from the last saved system amount or the game setting, then recorded as
     * system-set, so the saved value matches what the field starts with.
     */
    private var systemAmount: String = resolveAmount(
        coupon = couponWrapper.coupon,
        amount = LastBasketUIState.getLastUserSystemAmount(),
        gameSettings = gameSettings,
    ).also {
        LastBasketUIState.setAmount(
            setBy = LastBasketUIState.SetBy.SYSTEM,
            value = it,
            couponType = CouponType.SYSTEM,
        )
    }
    /**
     * Declared without initializers and assigned in the init block that follows, before any later
     * initializer reads them.
     */
    private var systemAmountState: AmountUiState
    private var systemPossibleWin: PossibleWinUiState
    private var systemAmountHints: AmountHintsUiState
    private var systemActionButton: BasketActionButtonUiState

    init {
        // No earlier state exists yet, so the companion's empty amount and possible-win stand in
        // as the previous states.
        val systemStates = helper.createSystemStates(
            systemAmount, couponWrapper, systemBonus, currentLoading, emptyAmount, emptyPossibleWin,
        )
        systemAmountState = systemStates.amountState
        systemPossibleWin = systemStates.possibleWin
        systemAmountHints = systemStates.amountHints
        systemActionButton = systemStates.actionButton
    }

    /**
     * Resolved the same way as the system amount, against the coupon's multi-bet cap, but recorded
     * under the express type.
     */
    private var expressAmount: String = resolveAmount(
        coupon = couponWrapper.coupon,
        amount = LastBasketUIState.getLastUserExpressAmount(),
        gameSettings = gameSettings,
    ).also {
        LastBasketUIState.setAmount(
            setBy = LastBasketUIState.SetBy.SYSTEM,
            value = it,
            couponType = CouponType.EXPRESS,
        )
    }
    private var expressAmountState: AmountUiState
    private var expressPossibleWin: PossibleWinUiState
    private var expressAmountHints: AmountHintsUiState
    private var expressActionButton: BasketActionButtonUiState

    init {
        // Mirrors the system block: empty placeholders as previous states and a still-null express
        // bonus.
        val expressStates = helper.createExpressStates(
            expressAmount, couponWrapper, expressBonus, currentLoading, emptyAmount, emptyPossibleWin,
        )
        expressAmountState = expressStates.amountState
        expressPossibleWin = expressStates.possibleWin
        expressAmountHints = expressStates.amountHints
        expressActionButton = expressStates.actionButton
    }

    /**
     * Unlike the system and express amounts, the ordinar default is capped by the selected ordinar
     * stake's maxBet instead of the coupon's multi-bet cap. For example, a setting of 500 with
     * maxBet 120.75 gives "120.75". With no selected ordinar or no stake, maxBet is null and the
     * setting is formatted as is.
     */
    private var ordinarAmount: String = LastBasketUIState.getLastUserOrdinarAmount().let { lastUserOrdinarAmount ->
        if (lastUserOrdinarAmount.isNullOrBlank()) {
            val gameSettingsAmount = gameSettings.betAmount
            val ordinarCoefficientMaxBet = couponWrapper.coupon.ordinar.selected?.stake?.maxBet
            if (ordinarCoefficientMaxBet != null && gameSettingsAmount > ordinarCoefficientMaxBet) {
                // When isWholeNumber holds, the cap is printed through toInt, which drops any
                // fractional digits.
                if (isWholeNumber(ordinarCoefficientMaxBet)) {
                    ordinarCoefficientMaxBet.toInt().toString()
                } else {
                    ordinarCoefficientMaxBet.toPlainString()
                }
            } else {
                gameSettingsAmount.formatPlain()
            }
        } else {
            lastUserOrdinarAmount
        }
    }.also {
        LastBasketUIState.setAmount(
            setBy = LastBasketUIState.SetBy.SYSTEM,
            value = it,
            couponType = CouponType.ORDINAR,
        )
    }
    private var ordinarAmountState: AmountUiState
    private var ordinarPossibleWin: PossibleWinUiState
    private var ordinarAmountHints: AmountHintsUiState
    private var ordinarActionButton: BasketActionButtonUiState

    init {
        // Ordinar is the only mode whose state builder also receives user.
        val ordinarStates = helper.createOrdinarStates(
            user, ordinarAmount, couponWrapper, ordinarBonus, currentLoading, emptyAmount, emptyPossibleWin,
        )
        ordinarAmountState = ordinarStates.amountState
        ordinarPossibleWin = ordinarStates.possibleWin
        ordinarAmountHints = ordinarStates.amountHints
        ordinarActionButton = ordinarStates.actionButton
    }

    /**
     * These shared states have no initializers. The next init block assigns them all from
     * whichever mode couponType holds at construction.
     */
    val amountState: MutableState<AmountUiState>
    val amount: State<AmountUiState>

    val amountTextField: TextFieldState
    val possibleWinState: MutableState<PossibleWinUiState>
    val possibleWin: State<PossibleWinUiState>

    val amountHintsState: MutableState<AmountHintsUiState>
    val amountHints: State<AmountHintsUiState>

    val basketState: MutableState<BasketUiState>
    val basketUiState: State<BasketUiState>

    val actionButtonState: MutableState<BasketActionButtonUiState>
    val actionButton: State<BasketActionButtonUiState>

    val coefficientChangedState: MutableState<CoefficientChangedOnBetProcessUiState>
    val coefficientChanged: State<CoefficientChangedOnBetProcessUiState>

    init {
        val amountToUse: String
        val amountStateToUse: AmountUiState
        val possibleWinToUse: PossibleWinUiState
        val amountHintsToUse: AmountHintsUiState
        val actionButtonToUse: BasketActionButtonUiState
        // The when over couponType is exhaustive, so every branch assigns each of the five vals
        // exactly once.
        when (couponType) {
            CouponType.SYSTEM -> {
                amountToUse = systemAmount
                amountStateToUse = systemAmountState
                possibleWinToUse = systemPossibleWin
                amountHintsToUse = systemAmountHints
                actionButtonToUse = systemActionButton
            }

            CouponType.EXPRESS -> {
                amountToUse = expressAmount
                amountStateToUse = expressAmountState
                possibleWinToUse = expressPossibleWin
                amountHintsToUse = expressAmountHints
                actionButtonToUse = expressActionButton
            }

            CouponType.ORDINAR -> {
                amountToUse = ordinarAmount
                amountStateToUse = ordinarAmountState
                possibleWinToUse = ordinarPossibleWin
                amountHintsToUse = ordinarAmountHints
                actionButtonToUse = ordinarActionButton
            }
        }

        amountState = mutableStateOf(amountStateToUse)
        amount = amountState

        // The text field starts with the selected mode's stored amount. The collector's first
        // emission therefore equals the stored value and cannot log a first-symbol event.
        amountTextField = TextFieldState(amountToUse)
        possibleWinState = mutableStateOf(possibleWinToUse)
        possibleWin = possibleWinState

        amountHintsState = mutableStateOf(amountHintsToUse)
        amountHints = amountHintsState

        // The empty basket placeholder serves as the current state, since no basket state exists
        // yet.
        basketState = mutableStateOf(
            helper.createBasketUiState(
                couponType = couponType,
                couponWrapper = couponWrapper,
                currentState = emptyBasketState,
                isFractionalCoefficients = isFractionalCoefficients,
            ),
        )
        basketUiState = basketState

        actionButtonState = mutableStateOf(actionButtonToUse)
        actionButton = actionButtonState

        // Derived from the starting action button and the change strategy; recalculateStates
        // recomputes it the same way after every rebuild.
        coefficientChangedState = mutableStateOf(
            helper.applyCoefficientStrategy(actionButtonToUse, strategyOfChangedCoefficient),
        )
        coefficientChanged = coefficientChangedState
    }

    /**
     * Read by recalculateBonusesViewState. It is set true here and never changed in this class.
     */
    var initialized = true

    init {
        // snapshotFlow emits the current text when collection starts and again whenever it
        // changes. The first run therefore recalculates with the starting amount.
        snapshotFlow { amountTextField.text.toString() }
            .onEach {
                // The stored amount is read before updateAmount replaces it, so the check below
                // compares the previous value with the new text. Example: stored "" and text "5"
                // logs "5"; stored "5" and text "50" logs nothing.
                val amount = when (couponType) {
                    CouponType.SYSTEM -> systemAmount
                    CouponType.EXPRESS -> expressAmount
                    CouponType.ORDINAR -> ordinarAmount
                }

                updateAmount(it)

                // Only the last character is reported, so pasting "250" into an empty field logs
                // "0".
                if (amount.isEmpty() && it.isNotEmpty()) {
                    // если первый ввод и текст не пустой, то это только символ был введен,
                    appReport.logEvent(FirstSymbolTypedEvent(it.last().toString(), basketEventBundle.contract.buildEventBundle()))
                }
            }.launchIn(this)
    }

    /**
     * Builds the request for the current mode. A chosen bonus's value replaces the typed amount: a
     * bonus worth 10 with an amount state of 50 sends 10. Without a bonus, the amount state's
     * bigDecimal is sent, not the raw text.
     */
    fun createPlaceBet(): PlaceBet {
        return when (couponType) {
            CouponType.SYSTEM -> PlaceBet.System(
                data = PlaceSystemBet(
                    bonus = systemBonus,
                    items = couponWrapper.coupon.items.map { it.toServerCouponItem() },
                    amount = systemBonus?.value ?: systemAmountState.bigDecimal,
                    variant = couponWrapper.coupon.system.selected,
                    maxPayOut = couponWrapper.coupon.maxPayOut,
                ),
            )

            CouponType.EXPRESS -> PlaceBet.Express(
                data = PlaceExpressBet(
                    bonus = expressBonus,
                    items = couponWrapper.coupon.items.map { it.toServerCouponItem() },
                    amount = expressBonus?.value ?: expressAmountState.bigDecimal,
                    hasBonus = couponWrapper.coupon.express.hasBonus,
                    maxPayOut = couponWrapper.coupon.maxPayOut,
                ),
            )

            // Ordinar sends only the selected coupon item, or Defaults.couponItem when nothing is
            // selected. The other two modes map every coupon item.
            CouponType.ORDINAR -> PlaceBet.Ordinar(
                data = PlaceOrdinarBet.FromCoupon(
                    item = (couponWrapper.selected ?: Defaults.couponItem).toServerCouponItem(),
                    bonus = ordinarBonus,
                    amount = ordinarBonus?.value ?: ordinarAmountState.bigDecimal,
                    maxPayOut = couponWrapper.coupon.maxPayOut,
                ),
            )
        }
    }

    /**
     * The bonus field is set synchronously, before the launched recalculation. A createPlaceBet
     * call right after already sees the new bonus, though the views update later.
     */
    fun proceedBonus(bonus: Bonus?) {
        when (couponType) {
            // Only the current mode's bonus changes; the other two keep their earlier choice.
            CouponType.SYSTEM -> systemBonus = findMatchingBonus(user, bonus)
            CouponType.EXPRESS -> expressBonus = findMatchingBonus(user, bonus)
            CouponType.ORDINAR -> ordinarBonus = findMatchingBonus(user, bonus)
        }

        launch {
            val amount = when (couponType) {
                CouponType.SYSTEM -> systemAmount
                CouponType.EXPRESS -> expressAmount
                CouponType.ORDINAR -> ordinarAmount
            }
            recalculateStates(amount)
            recalculateBasketViewState()
            recalculateBonusesViewState()
            recalculateSelectedBonusViewState()
        }
    }

    /**
     * Returns the user's own bonus with the same id, not the argument. The result is null when
     * either input is null or no id matches, and is the first match when ids repeat. Through
     * proceedBonus, a bonus the user no longer holds clears the selection.
     */
    internal fun findMatchingBonus(
        user: User?,
        bonus: Bonus?,
    ): Bonus? {
        user ?: return null
        bonus ?: return null
        return user.allBonuses.find { it.id == bonus.id }
    }

    /**
     * The parameter shadows the couponType property and only picks which stored amount to reapply.
     * recalculateStates still branches on the property, so switching modes takes effect only if
     * the property already holds the new mode.
     */
    fun proceed(couponType: CouponType) {
        launch {
            updateAmount(
                when (couponType) {
                    CouponType.SYSTEM -> systemAmount
                    CouponType.EXPRESS -> expressAmount
                    CouponType.ORDINAR -> ordinarAmount
                },
            )
        }
    }

    /**
     * Makes value, formatted as plain text, the new amount via updateAmount, which also writes it
     * into the text field.
     */
    fun addPlusValue(value: BigDecimal) {
        launch {
            updateAmount(value.formatPlain())
        }
    }

    /**
     * Follows the same path as addPlusValue: the given value becomes the new amount.
     */
    fun addMinusValue(value: BigDecimal) {
        launch {
            updateAmount(value.formatPlain())
        }
    }

    /**
     * Only rebuilds the bonuses view from the current fields; no expanded flag is passed to
     * createBonusesUiState.
     */
    fun toggleBonusesExpanded() {
        launch {
            recalculateBonusesViewState()
        }
    }

    /**
     * Shared by the text collector and the public methods. Each of the four recalculations
     * switches to the main dispatcher itself, and the text is written last. Skipping the write
     * when the text already matches leaves the cursor where the user typed and gives the collector
     * no new text.
     */
    private suspend fun updateAmount(amount: String) {
        recalculateStates(amount)
        recalculateBasketViewState()
        recalculateBonusesViewState()
        recalculateSelectedBonusViewState()

        withContext(Dispatchers.Main) {
            if (amount != amountTextField.text.toString()) {
                amountTextField.setTextAndPlaceCursorAtEnd(amount)
            }
        }
    }

    /**
     * Passes the previous per-mode amount state and the shared possible-win to the helper as
     * current states. It then stores the new amount and four results in the mode's own fields and
     * mirrors them into the shared states. The other modes' fields are untouched, so switching
     * back restores their last values.
     */
    private suspend fun recalculateStates(amount: String) {
        withContext(Dispatchers.Main) {
            val actionButtonUiState: BasketActionButtonUiState
            when (couponType) {
                CouponType.SYSTEM -> {
                    val stateData = helper.createSystemStates(
                        amount, couponWrapper, systemBonus, currentLoading,
                        systemAmountState, possibleWinState.value,
                    )
                    this@BasketUiStateHolder.systemAmount = amount
                    this@BasketUiStateHolder.systemAmountState = stateData.amountState
                    this@BasketUiStateHolder.systemPossibleWin = stateData.possibleWin
                    this@BasketUiStateHolder.systemAmountHints = stateData.amountHints
                    this@BasketUiStateHolder.systemActionButton = stateData.actionButton
                    actionButtonUiState = stateData.actionButton
                    amountState.updateState { systemAmountState }
                    possibleWinState.updateState { systemPossibleWin }
                    amountHintsState.updateState { systemAmountHints }
                    actionButtonState.updateState { systemActionButton }
                }

                CouponType.EXPRESS -> {
                    val stateData = helper.createExpressStates(
                        amount, couponWrapper, expressBonus, currentLoading,
                        expressAmountState, possibleWinState.value,
                    )
                    this@BasketUiStateHolder.expressAmount = amount
                    this@BasketUiStateHolder.expressAmountState = stateData.amountState
                    this@BasketUiStateHolder.expressPossibleWin = stateData.possibleWin
                    this@BasketUiStateHolder.expressAmountHints = stateData.amountHints
                    actionButtonUiState = stateData.actionButton
                    this@BasketUiStateHolder.expressActionButton = actionButtonUiState
                    amountState.updateState { expressAmountState }
                    possibleWinState.updateState { expressPossibleWin }
                    amountHintsState.updateState { expressAmountHints }
                    actionButtonState.updateState { expressActionButton }
                }

                CouponType.ORDINAR -> {
                    val stateData = helper.createOrdinarStates(
                        user, amount, couponWrapper, ordinarBonus, currentLoading,
                        ordinarAmountState, possibleWinState.value,
                    )
                    this@BasketUiStateHolder.ordinarAmount = amount
                    this@BasketUiStateHolder.ordinarAmountState = stateData.amountState
                    this@BasketUiStateHolder.ordinarPossibleWin = stateData.possibleWin
                    this@BasketUiStateHolder.ordinarAmountHints = stateData.amountHints
                    actionButtonUiState = stateData.actionButton
                    this@BasketUiStateHolder.ordinarActionButton = actionButtonUiState
                    amountState.updateState { ordinarAmountState }
                    possibleWinState.updateState { ordinarPossibleWin }
                    amountHintsState.updateState { ordinarAmountHints }
                    actionButtonState.updateState { ordinarActionButton }
                }
            }

            // Saves the amount as user-set under the current mode, even on the collector's first
            // run with the starting text. Construction records its amounts as system-set.
            LastBasketUIState.setAmount(LastBasketUIState.SetBy.USER, amount, couponType)
            // actionButtonUiState is assigned in every branch, so the coefficient-change state
            // always follows the button just built.
            coefficientChangedState.updateState {
                helper.applyCoefficientStrategy(actionButtonUiState, strategyOfChangedCoefficient)
            }
        }
    }

    private suspend fun recalculateBasketViewState() {
        withContext(Dispatchers.Main) {
            // The lambda's receiver is the current basket state and is handed to the helper as
            // currentState. This replaces the empty placeholder used at construction.
            basketState.updateState {
                helper.createBasketUiState(
                    couponType = couponType,
                    couponWrapper = couponWrapper,
                    currentState = this,
                    isFractionalCoefficients = isFractionalCoefficients,
                )
            }
        }
    }

    /**
     * Passes the live bonus fields for all three modes, not just the current one, along with the
     * initialized property.
     */
    private suspend fun recalculateBonusesViewState() {
        withContext(Dispatchers.Main) {
            bonusesState.updateState {
                helper.createBonusesUiState(
                    user = user,
                    initialized = initialized,
                    couponType = couponType,
                    couponWrapper = couponWrapper,
                    systemBonus = systemBonus,
                    expressBonus = expressBonus,
                    ordinarBonus = ordinarBonus,
                )
            }
        }
    }

    /**
     * Like the bonuses view, this reads all three bonus fields and leaves the choice of the
     * current one to the couponType it passes.
     */
    private suspend fun recalculateSelectedBonusViewState() {
        withContext(Dispatchers.Main) {
            selectedBonusState.updateState {
                BasketUiStateHelper.createSelectedBonusUiState(
                    systemBonus = systemBonus,
                    expressBonus = expressBonus,
                    ordinarBonus = ordinarBonus,
                    couponType = couponType,
                )
            }
        }
    }

    /**
     * Placeholder states used as the previous values for the first per-mode builds and the first
     * basket state.
     */
    companion object {
        /**
         * A zero, enabled, non-error amount with no decimals, under the fixed view id.
         */
        val emptyAmount = AmountUiState(
            id = "basket_amount_view_id",
            isError = false,
            decimals = 0,
            isEnabled = true,
            bigDecimal = BigDecimal.ZERO,
        )

        val emptyBasketState = BasketUiState(
            title = "",
            error = "",
            isError = false,
            subtitle = TextWithVisibility(EmptyTextWrapper, true),
            expressBonus = TextWithVisibility(EmptyTextWrapper, false),
            systemContent = BasketUiState.SystemContent(
                variants = emptyList(),
                isAvailable = false,
                selectedVariant = Defaults.systemVariant,
            ),
            mainCoefficientUiState = MainCoefficientUiState(
                id = "",
                value = "",
                isError = false,
                isVisible = false,
            ),
        )

        /**
         * Both texts are empty but marked visible.
         */
        val emptyPossibleWin = PossibleWinUiState(
            label = TextWithVisibility(EmptyTextWrapper, true),
            amount = TextWithVisibility(EmptyTextWrapper, true),
        )

        /**
         * A non-blank saved amount is returned unchanged. Otherwise the default is
         * gameSettings.betAmount, lowered to coupon.maxMultiBet when that is smaller. For
         * example, 500 with a cap of 200 gives "200", and with a cap of 150.5 gives "150.5". A
         * null cap, or one at least 500, gives the game setting formatted.
         */
        private fun resolveAmount(
            coupon: Coupon,
            amount: String?,
            gameSettings: GameSettings,
        ): String {
            return if (amount.isNullOrBlank()) {
                val gameSettingsAmount = gameSettings.betAmount
                val couponMultiBetMaxBet = coupon.maxMultiBet
                if (couponMultiBetMaxBet != null && gameSettingsAmount > couponMultiBetMaxBet) {
                    if (isWholeNumber(couponMultiBetMaxBet)) {
                        couponMultiBetMaxBet.toInt().toString()
                    } else {
                        couponMultiBetMaxBet.toPlainString()
                    }
                } else {
                    gameSettingsAmount.formatPlain()
                }
            } else {
                amount
            }
        }
    }
}
