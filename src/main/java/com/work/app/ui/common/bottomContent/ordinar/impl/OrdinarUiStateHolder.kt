/*
 * Keeps the Compose state behind a single-stake betting panel: mode, bonuses, selected bonus,
 * amount field, possible win, action button, amount hints, stake header and coefficient-changed
 * notice. Inputs arrive through update, selectBonus and onAmountChanged, which first store new
 * values in plain fields and then rebuild the derived states from those fields through
 * OrdinarUiStateHelper. recalculateStates builds one bundle from the helper and spreads it over
 * four states, then derives the coefficient notice from the new button state. Each MutableState is
 * exposed only as a read-only State. The amount text field is watched with snapshotFlow, so each
 * edit, including the initial text, runs onAmountChanged in the given coroutine scope.
 */
package com.work.app.ui.common.bottomContent.ordinar.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow

import com.work.api.model.Bonus
import com.work.app.model.OrdinarItem
import com.work.app.model.Screen
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.model.allBonuses
import com.work.app.model.isDefault
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.storage.GameSettings
import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar
import com.work.app.ui.common.bottomContent.ordinar.model.OrdinarUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model.OrdinarActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility
import com.work.app.util.formatPlain
import com.work.app.util.formatMoney
import com.work.app.util.formatWithUserCurrency
import com.work.app.util.isWholeNumber
import com.work.app.util.updateState

import java.math.BigDecimal

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The scope parameter receives the view model itself, and the text-field watcher in the second
 * init block is launched in it, so that watcher runs only as long as that scope stays active.
 */
class OrdinarUiStateHolder(
    coroutineScope: OrdinarViewModel,
    user: User?,
    private val helper: OrdinarUiStateHelper,
    private val gameSettings: GameSettings,
    isFractionalCoefficients: Boolean,
    strategyOfChangedCoefficient: StrategyOfChangedCoefficient,
) {

    /**
     * These plain fields are the inputs that every rebuild reads. They change only through update
     * and selectBonus, so a state rebuilt later always sees the latest values passed in.
     */
    var bonusApplied: Boolean = false
        private set

    var selectedBonus: Bonus? = null
        private set

    var allowBonusChange: Boolean = false
        private set

    var user: User? = user
        private set

    var isFractionalCoefficients: Boolean = isFractionalCoefficients
        private set

    var coefficientStrategy: StrategyOfChangedCoefficient = strategyOfChangedCoefficient
        private set

    var mode: Mode = Mode.BONUSES
        private set

    var currentOrdinar: CurrentOrdinar = CurrentOrdinar.EMPTY
        private set

    /**
     * Publicly writable and read only when the bonuses state is built, so a change here shows up
     * only on the next call to observeBonusesState or to a method that calls it.
     */
    var isBonusesExpanded = true

    /** Whether the keyboard is open over the sheet, as the view model last reported it. */
    var isKeyboardVisible = false
        private set

    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        isKeyboardVisible = isVisible
    }

    private val _modeState = mutableStateOf(mode)
    val modeState: State<Mode> = _modeState

    /**
     * Built by a property initializer, which runs after the fields above, so it sees the starting
     * values: isBonusesExpanded true, no selected bonus and the item of CurrentOrdinar.EMPTY.
     * Moving it above those fields would make it read them before they are set.
     */
    private val _bonusesState = mutableStateOf(
        helper.createBonusesUiState(
            user = this.user,
            isBalanceVisible = isBonusesExpanded,
            ordinarItem = currentOrdinar.item,
            selectedBonus = selectedBonus
        )
    )
    val bonusesState: State<BonusesUiState> = _bonusesState

    private val _selectedBonusState = mutableStateOf<SelectedBonusUiState>(
        selectedBonus?.let {
            SelectedBonusUiState.Exists(it.value.formatMoney().formatWithUserCurrency())
        } ?: SelectedBonusUiState.NotExists
    )
    val selectedBonusState: State<SelectedBonusUiState> = _selectedBonusState

    /**
     * These states have no initializer because they need the bundle computed in the first init
     * block, which assigns every one of them before the constructor returns.
     */
    private val _amountState: MutableState<AmountUiState>
    val amountState: State<AmountUiState>
    val amountTextState: TextFieldState

    private val _possibleWinState: MutableState<PossibleWinUiState>
    val possibleWinState: State<PossibleWinUiState>

    private val _actionButtonState: MutableState<OrdinarActionButtonUiState>
    val actionButtonState: State<OrdinarActionButtonUiState>

    private val _amountHintsState: MutableState<AmountHintsUiState>
    val amountHintsState: State<AmountHintsUiState>

    private val _ordinarState: MutableState<OrdinarUiState>
    val ordinarState: State<OrdinarUiState>

    private val _coefficientChangedState: MutableState<CoefficientChangedOnBetProcessUiState>
    val coefficientChangedState: State<CoefficientChangedOnBetProcessUiState>

    companion object {

        // Used only as the previous amount state for the first bundle, before any real amount
        // state exists.
        val defaultAmountState = AmountUiState(
            "ordinar_amount_view_id",
            false,
            0,
            true,
            BigDecimal.ZERO,
        )

        // Empty placeholder with a hidden coefficient. It serves as the previous state for the
        // first buildOrdinarUiState call; later calls pass the current value instead.
        val defaultOrdinarState = OrdinarUiState(
            id = "",
            screen = Screen.MAIN,
            champName = "",
            matchName = "",
            stakeName = "",
            mainCoefficientUiState = MainCoefficientUiState(
                id = "",
                value = "",
                isError = false,
                isVisible = false,
            ),
        )

        val defaultPossibleWinState = PossibleWinUiState(
            label = TextWithVisibility(value = EmptyTextWrapper, isVisible = true),
            amount = TextWithVisibility(value = EmptyTextWrapper, isVisible = true)
        )

        // Falls back to the configured amount, capped by the item's max bet when that is lower.
        fun buildDefaultAmount(
            defaultAmount: String?,
            currentOrdinar: OrdinarItem,
            gameSettings: GameSettings,
        ): String {
            // A non-blank defaultAmount is returned unchanged. Every call in this class passes
            // null, so it always falls through to the settings amount.
            if (!defaultAmount.isNullOrBlank()) return defaultAmount

            val baseAmount = gameSettings.betAmount
            // When the item counts as default, the max bet is ignored and the settings amount is
            // used as is.
            val maxStakeSource = currentOrdinar.takeUnless { it.isDefault() }

            val maxBet = maxStakeSource?.stake?.maxBet
            // Example: betAmount 100 and maxBet 50 gives "50", and maxBet 12.5 gives "12.5". With
            // betAmount 30 and maxBet 50 the result is 30 formatted by formatPlain. An amount
            // equal to the max bet is kept, because only a strictly greater one is capped.
            return if (maxBet != null && baseAmount.compareTo(maxBet) > 0) {
                if (isWholeNumber(maxBet)) maxBet.toInt().toString() else maxBet.toPlainString()
            } else {
                baseAmount.formatPlain()
            }
        }
    }

    init {
        // At this point currentOrdinar is still EMPTY, no bonus is selected and both flags are
        // false, so the first states describe an empty panel with the settings amount.
        val defaultAmountText = buildDefaultAmount(null, currentOrdinar.item, gameSettings)

        val initialStatesBundle = helper.buildStatesBundle(
            user = this.user,
            amount = defaultAmountText,
            ordinarItem = currentOrdinar.item,
            acceptInProcess = bonusApplied,
            selectedBonus = selectedBonus,
            showEmptyBasket = allowBonusChange,
            currentAmountUiState = defaultAmountState,
            previousPossibleWinUiState = defaultPossibleWinState
        )

        _amountState = mutableStateOf(initialStatesBundle.amountUiState)
        amountState = _amountState
        // The text field starts with the same text used to build the bundle, so the first
        // snapshotFlow emission recomputes from the same amount.
        amountTextState = TextFieldState(defaultAmountText)
        _possibleWinState = mutableStateOf(initialStatesBundle.possibleWinUiState)
        possibleWinState = _possibleWinState
        _actionButtonState = mutableStateOf(initialStatesBundle.ordinarActionButtonUiState)
        actionButtonState = _actionButtonState
        _amountHintsState = mutableStateOf(initialStatesBundle.amountHintsUiState)
        amountHintsState = _amountHintsState

        _ordinarState = mutableStateOf(
            OrdinarUiStateHelper.buildOrdinarUiState(
                currentOrdinar = currentOrdinar,
                previousOrdinarUiState = defaultOrdinarState,
                isFractionalCoefficients = this.isFractionalCoefficients
            )
        )
        ordinarState = _ordinarState

        // The notice is derived from the action button state, so it is built only after the bundle
        // that supplies that state.
        _coefficientChangedState = mutableStateOf(
            OrdinarUiStateHelper.toCoefficientChangedState(
                strategyOfChangedCoefficient = coefficientStrategy,
                currentOrdinarActionButtonUiState = initialStatesBundle.ordinarActionButtonUiState
            )
        )
        coefficientChangedState = _coefficientChangedState
    }

    /**
     * Fields are assigned before any rebuild because recalculateStates and the helper calls read
     * the fields, not the parameters. selectedBonus is kept across updates.
     */
    fun update(
        mode: Mode,
        user: User?,
        currentOrdinar: CurrentOrdinar,
        bonusApplied: Boolean,
        allowBonusChange: Boolean,
        isFractionalCoefficients: Boolean,
        strategyOfChangedCoefficient: StrategyOfChangedCoefficient,
    ) {
        this.mode = mode
        this.user = user
        this.currentOrdinar = currentOrdinar
        this.bonusApplied = bonusApplied
        this.allowBonusChange = allowBonusChange
        this.isFractionalCoefficients = isFractionalCoefficients
        this.coefficientStrategy = strategyOfChangedCoefficient

        _modeState.updateState {
            mode
        }

        // Reuses the text currently in the field, so a new item or user is recalculated with the
        // amount the user typed.
        recalculateStates(amountTextState.text.toString())

        _ordinarState.updateState {
            // The lambda receiver is the current ordinar state, passed as the previous state so
            // the helper can build the new one from it.
            OrdinarUiStateHelper.buildOrdinarUiState(
                currentOrdinar = this@OrdinarUiStateHolder.currentOrdinar,
                previousOrdinarUiState = this,
                isFractionalCoefficients = this@OrdinarUiStateHolder.isFractionalCoefficients
            )
        }

        observeBonusesState()

        _selectedBonusState.updateState {
            selectedBonus?.let {
                SelectedBonusUiState.Exists(it.value.formatMoney().formatWithUserCurrency())
            } ?: SelectedBonusUiState.NotExists
        }
    }

    fun selectBonus(bonus: Bonus?) {
        // The bonus is resolved by id against the current user's bonuses. It becomes null when
        // there is no user, the argument is null or no bonus has that id. For example, a bonus
        // with id 7 that is missing from allBonuses shows as NotExists.
        selectedBonus = user?.let { userObj ->
            bonus?.let { selectedBonus ->
                userObj.allBonuses
                    .find { it.id == selectedBonus.id }
            }
        }

        recalculateStates(amountTextState.text.toString())

        observeBonusesState()

        _ordinarState.updateState {
            OrdinarUiStateHelper.buildOrdinarUiState(
                currentOrdinar = this@OrdinarUiStateHolder.currentOrdinar,
                previousOrdinarUiState = this,
                isFractionalCoefficients = this@OrdinarUiStateHolder.isFractionalCoefficients
            )
        }

        _selectedBonusState.updateState {
            selectedBonus?.let {
                SelectedBonusUiState.Exists(it.value.formatMoney().formatWithUserCurrency())
            } ?: SelectedBonusUiState.NotExists
        }
    }

    /**
     * The rebuild order is the same as in update and selectBonus. Here the amount comes from the
     * caller instead of the text field.
     */
    fun onAmountChanged(amountText: String) {
        recalculateStates(amountText)
        observeBonusesState()

        _ordinarState.updateState {
            OrdinarUiStateHelper.buildOrdinarUiState(
                currentOrdinar = this@OrdinarUiStateHolder.currentOrdinar,
                previousOrdinarUiState = this,
                isFractionalCoefficients = this@OrdinarUiStateHolder.isFractionalCoefficients
            )
        }

        _selectedBonusState.updateState {
            selectedBonus?.let {
                SelectedBonusUiState.Exists(it.value.formatMoney().formatWithUserCurrency())
            } ?: SelectedBonusUiState.NotExists
        }

        // When the call comes from the snapshotFlow watcher the texts are equal and nothing is
        // written. A caller passing a new amount writes it, the watcher then sees the change and
        // calls this again with equal text, and that second pass skips the write.
        if (amountText != amountTextState.text.toString()) {
            amountTextState.setTextAndPlaceCursorAtEnd(amountText)
        }
    }

    /**
     * Recomputes the bonuses state once from the current fields and registers nothing; the view
     * model sets isBonusesExpanded before calling it.
     */
    fun observeBonusesState() {
        _bonusesState.updateState {
            helper.createBonusesUiState(
                user = user,
                isBalanceVisible = isBonusesExpanded,
                ordinarItem = currentOrdinar.item,
                selectedBonus = selectedBonus
            )
        }
    }

    private fun recalculateStates(amountText: String) {
        // Reads every input once into locals, so the whole bundle is built from one consistent set
        // of values.
        val userSnapshot = user
        val coefficientSnapshot = currentOrdinar.item
        val bonusAppliedSnapshot = bonusApplied
        val selectedBonusSnapshot = selectedBonus
        val allowBonusChangeSnapshot = allowBonusChange
        // Passes the current amount and possible-win states to the helper as the previous states
        // of this rebuild.
        val currentAmountStateSnapshot = amountState.value
        val currentPossibleWinStateSnapshot = possibleWinState.value

        val statesBundle = helper.buildStatesBundle(
            user = userSnapshot,
            amount = amountText,
            ordinarItem = coefficientSnapshot,
            acceptInProcess = bonusAppliedSnapshot,
            selectedBonus = selectedBonusSnapshot,
            showEmptyBasket = allowBonusChangeSnapshot,
            currentAmountUiState = currentAmountStateSnapshot,
            previousPossibleWinUiState = currentPossibleWinStateSnapshot
        )

        _amountState.updateState {
            statesBundle.amountUiState
        }
        _possibleWinState.updateState {
            statesBundle.possibleWinUiState
        }
        _actionButtonState.updateState {
            statesBundle.ordinarActionButtonUiState
        }
        _amountHintsState.updateState {
            statesBundle.amountHintsUiState
        }
        _coefficientChangedState.updateState {
            OrdinarUiStateHelper.toCoefficientChangedState(
                strategyOfChangedCoefficient = coefficientStrategy,
                currentOrdinarActionButtonUiState = statesBundle.ordinarActionButtonUiState
            )
        }
    }

    init {
        // Declared after the first init block, so amountTextState is already set when it is read
        // here. snapshotFlow also emits the starting text once, which runs one onAmountChanged
        // pass right after the coroutine starts.
        snapshotFlow {
            amountTextState.text.toString()
        }.onEach { amount ->
            onAmountChanged(amount)
        }.launchIn(coroutineScope)
    }
}
