/*
 * Turns the coupon, the typed amount, the chosen bonus and the running operation into view states
 * for the basket. Each create*States method works out its coupon type's availability, maximum bet,
 * bonus permission and possible-win function. It then passes them to buildStatesBundle, which runs
 * the validation chain and picks the action button. createBasketUiState builds the header on its
 * own, and applyCoefficientStrategy reuses the action button that a bundle produced. The user,
 * balance and currency are re-read from the repositories on every call, while the label strings
 * are resolved once and kept by the instance.
 */
package com.work.app.ui.basketFlow.impl

import com.olimp.app.R
import com.work.api.model.Bonus
import com.work.app.model.BetCurrency
import com.work.app.model.BonusBalanceFilter
import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.ExpressBonusStrategy
import com.work.app.model.MAX_STAKE
import com.work.app.model.PluralForm
import com.work.app.model.PossibleWin
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.model.allBonuses
import com.work.app.model.calculate
import com.work.app.model.currencyId
import com.work.app.model.getUserRounder
import com.work.app.model.selected
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toExpressPossibleWin
import com.work.app.model.toOrdinarPossibleWin
import com.work.app.model.toSystemPossibleWin
import com.work.app.model.uiValue
import com.work.app.other.resolveContextString
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.ui.basketFlow.model.CurrentLoading
import com.work.app.ui.basketFlow.model.SettingsState
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility
import com.work.app.util.formatMoney
import com.work.app.util.formatMoneyWithCurrency
import com.work.app.util.formatWithUserCurrency
import java.math.BigDecimal

/**
 * Builds the basket's view states (amount, hints, possible win, action button, header, bonuses)
 * for the coupon type on show, as the ordinar bar's OrdinarUiStateHelper does for one item. The
 * labels are the basket strings its lazy values resolve (system, express, ordinar, outcomes count,
 * not enough outcomes, bonus percent, min and max).
 */
internal class BasketUiStateHelper(
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val bonusesContentMapper: BonusesContentMapper,
    private val currenciesRepository: CurrenciesRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) {

    /**
     * The four states a coupon type needs, built in one pass of buildStatesBundle so the amount
     * field, hint, possible win and button all reflect the same input.
     */
    class StatesBundle(
        val amountState: AmountUiState,
        val possibleWin: PossibleWinUiState,
        val amountHints: AmountHintsUiState,
        val actionButton: BasketActionButtonUiState,
    )

    companion object {
        /**
         * Used when neither the passed user nor its info gives a decimals count, so the amount
         * field then allows no fractional digits.
         */
        private const val DEFAULT_DECIMALS = 0
        /**
         * Every hints and error state carries this id, so each validation result lands on the same
         * amount view.
         */
        private const val AMOUNT_VIEW_ID = "basket_amount_view_id"
        /**
         * Shared by the express and ordinar coefficient states, so switching coupon type updates
         * one coefficient component rather than creating another.
         */
        private const val COEFFICIENT_ID = "COEFFICIENT_COMPONENT_ID"

        /** The bonus chosen for the coupon type on show, as its value in the user's currency. */
        fun createSelectedBonusUiState(
            couponType: CouponType,
            systemBonus: Bonus?,
            expressBonus: Bonus?,
            ordinarBonus: Bonus?,
        ): SelectedBonusUiState {
            // Only the bonus of the given type counts: with couponType EXPRESS and only
            // systemBonus set, the when yields null and the elvis returns NotExists.
            val bonus = when (couponType) {
                CouponType.SYSTEM -> systemBonus
                CouponType.EXPRESS -> expressBonus
                CouponType.ORDINAR -> ordinarBonus
            } ?: return SelectedBonusUiState.NotExists
            // The bonus value goes through the same money and user-currency formatting used
            // elsewhere for amounts.
            return SelectedBonusUiState.Exists(bonus.value.formatMoney().formatWithUserCurrency())
        }

        /** Signed-in users get their bet settings and the coefficient format; the two formats exclude each other. */
        fun createSettingsState(betSettingsState: BetSettingsState, isFractional: Boolean): SettingsState =
            when (betSettingsState) {
                is BetSettingsState.Authorized -> SettingsState.Authorized(
                    betSettingsState = betSettingsState,
                    isDecimalsCoefficients = !isFractional,
                    isFractionalCoefficients = isFractional,
                )
                is BetSettingsState.Unauthorized -> SettingsState.Unauthorized
            }
    }

    /**
     * Each label is resolved on first read and then reused by this instance. Labels that are never
     * read, such as the plural forms for an empty coupon, are never resolved.
     */
    private val systemTitle by lazy { R.string.system.resolveContextString(null) }
    private val expressBonusPercent by lazy { R.string.coupon_express_bonus_percent.resolveContextString(null) }
    private val systemNotEnoughOutcomes by lazy { R.string.coupon_system_not_enough_outcomes.resolveContextString(null) }
    private val expressNotEnoughOutcomes by lazy { R.string.coupon_express_not_enough_outcomes.resolveContextString(null) }
    private val outcomesOne by lazy { R.string.coupon_express_outcomes_count_plural_one.resolveContextString(null) }
    private val outcomesFew by lazy { R.string.coupon_express_outcomes_count_plural_few.resolveContextString(null) }
    private val outcomesMany by lazy { R.string.coupon_express_outcomes_count_plural_many.resolveContextString(null) }
    private val expressTitle by lazy { R.string.express.resolveContextString(null) }
    private val ordinarTitle by lazy { R.string.ordinar.resolveContextString(null) }
    private val minBetLabel by lazy { R.string.bet_controller_min_label_part.resolveContextString(null) }
    private val maxBetLabel by lazy { R.string.bet_controller_max_label_part.resolveContextString(null) }

    /** The currency of the stored user; with no user a null id is looked up. */
    private fun getCurrency(): BetCurrency =
        currenciesRepository.getCurrencyById(userRepository.getUser()?.currencyId)

    /**
     * The minimum depends on the currency, which is looked up again from the current user on each
     * call.
     */
    private fun getMinBet(): BigDecimal =
        remoteSettingsGetter.betSettings.minBetForCurrency(getCurrency(), currenciesRepository)

    /**
     * A synthetic currency gets no minimum hint at all. Otherwise the hint is the min label
     * followed by the formatted minimum, and each piece re-reads the currency.
     */
    private fun getMinBetText(): TextWrapper =
        if (getCurrency().isSyntheticCurrency) EmptyTextWrapper
        else "$minBetLabel ${formatMoneyWithCurrency(getMinBet(), getCurrency(), null)}".toTextWrapper()

    /** No hint for a missing, non-positive or MAX_STAKE ("no limit") maximum. */
    private fun getMaxBetText(maxBet: BigDecimal?): TextWrapper =
        if (maxBet == null || maxBet <= BigDecimal.ZERO || maxBet == MAX_STAKE) EmptyTextWrapper
        else "$maxBetLabel ${formatMoneyWithCurrency(maxBet, getCurrency(), null)}".toTextWrapper()

    /** The user's bonuses, less the chosen one, filtered for the coupon type on show. */
    fun createBonusesUiState(
        user: User?,
        initialized: Boolean,
        couponType: CouponType,
        couponWrapper: CouponWrapper,
        systemBonus: Bonus?,
        expressBonus: Bonus?,
        ordinarBonus: Bonus?,
    ): BonusesUiState {
        // The coupon is read once here; the filters below take their inputs from it.
        val coupon = couponWrapper.coupon
        // The chosen bonus is selected in the same way as in createSelectedBonusUiState, so the
        // list and the chosen-bonus chip agree on which bonus is taken.
        val selected = when (couponType) {
            CouponType.SYSTEM -> systemBonus
            CouponType.EXPRESS -> expressBonus
            CouponType.ORDINAR -> ordinarBonus
        }
        // Filtering by id keeps the chosen bonus out of the list it was picked from.
        val bonuses = user.allBonuses.filter { it.id != selected?.id }
        val filter = when (couponType) {
            // For a system bet the filter only learns whether any system variants exist.
            CouponType.SYSTEM -> BonusBalanceFilter.ForSystemBet(coupon.system.variants.isNotEmpty())
            // The express filter gets the bonus-boosted coefficient, the item count, and whether
            // there are at least two items. This is the same two-item threshold that
            // createExpressStates uses for bet availability.
            CouponType.EXPRESS -> BonusBalanceFilter.ForExpressBet(
                coefficient = coupon.express.coefficientWithBonus,
                outcomesCount = coupon.items.size,
                externalAllowed = coupon.items.size > 1,
            )
            // For an ordinar bet the filter works on the selected item's stake, which is null when
            // no item is selected.
            CouponType.ORDINAR -> BonusBalanceFilter.ForOrdinarBet(couponWrapper.selected?.stake)
        }
        // The initialized flag is passed straight to the mapper together with the filtered list.
        return bonusesContentMapper.map(bonuses, initialized, filter)
    }

    /**
     * The user is read from the repository here, whereas createOrdinarStates receives it from its
     * caller.
     */
    fun createSystemStates(
        amount: String,
        couponWrapper: CouponWrapper,
        bonus: Bonus?,
        currentLoading: CurrentLoading,
        currentAmountState: AmountUiState,
        previousPossibleWin: PossibleWinUiState,
    ): StatesBundle {
        // The system bundle can be placed only when variants exist and no item is unavailable for
        // multi bets. Its possible win uses the variant chosen in the coupon's system.
        val coupon = couponWrapper.coupon
        return buildStatesBundle(
            user = userRepository.getUser(),
            amount = amount,
            bonus = bonus,
            currentLoading = currentLoading,
            isBetAvailable = coupon.system.variants.isNotEmpty() && !hasUnavailable(couponWrapper, CouponType.SYSTEM),
            hasUnavailable = hasUnavailable(couponWrapper, CouponType.SYSTEM),
            maxBet = coupon.maxMultiBet,
            maxPayOut = coupon.maxPayOut,
            isBonusAllowed = bonus != null && BonusBalanceFilter.ForSystemBet(coupon.system.variants.isNotEmpty()).isAllowed(bonus),
            possibleWin = { sum -> couponWrapper.toSystemPossibleWin(sum, coupon.system.selected) },
            currentAmountState = currentAmountState,
            previousPossibleWin = previousPossibleWin,
        )
    }

    /**
     * An express bet needs more than one item and no item failing its multi constraints.
     */
    fun createExpressStates(
        amount: String,
        couponWrapper: CouponWrapper,
        bonus: Bonus?,
        currentLoading: CurrentLoading,
        currentAmountState: AmountUiState,
        previousPossibleWin: PossibleWinUiState,
    ): StatesBundle {
        val coupon = couponWrapper.coupon
        // This is the same filter createBonusesUiState builds for express, so a bonus offered in
        // the list is also allowed on the button.
        val filter = BonusBalanceFilter.ForExpressBet(coupon.express.coefficientWithBonus, coupon.items.size, coupon.items.size > 1)
        // The multi-bet maximum and the coupon's payout cap apply to both express and system.
        return buildStatesBundle(
            user = userRepository.getUser(),
            amount = amount,
            bonus = bonus,
            currentLoading = currentLoading,
            isBetAvailable = coupon.items.size > 1 && !hasUnavailable(couponWrapper, CouponType.EXPRESS),
            hasUnavailable = hasUnavailable(couponWrapper, CouponType.EXPRESS),
            maxBet = coupon.maxMultiBet,
            maxPayOut = coupon.maxPayOut,
            isBonusAllowed = bonus != null && filter.isAllowed(bonus),
            possibleWin = { sum -> couponWrapper.toExpressPossibleWin(sum) },
            currentAmountState = currentAmountState,
            previousPossibleWin = previousPossibleWin,
        )
    }

    /**
     * Availability looks only at the selected item's stake and ordinar constraint. If another item
     * is unavailable, the button still becomes DeleteUnavailable, because that state takes
     * precedence in buildStatesBundle.
     */
    fun createOrdinarStates(
        user: User?,
        amount: String,
        couponWrapper: CouponWrapper,
        bonus: Bonus?,
        currentLoading: CurrentLoading,
        currentAmountState: AmountUiState,
        previousPossibleWin: PossibleWinUiState,
    ): StatesBundle {
        // Ordinar takes its maximum bet from the selected item's stake rather than from the
        // coupon's multi-bet limit.
        val item = couponWrapper.selected
        // With no selected item, maxBet is null, so the maximum check is skipped, and the bet is
        // not available.
        return buildStatesBundle(
            user = user,
            amount = amount,
            bonus = bonus,
            currentLoading = currentLoading,
            isBetAvailable = item != null && item.stake.isAvailableBetting && !item.constraints.forOrdinar.isError,
            hasUnavailable = hasUnavailable(couponWrapper, CouponType.ORDINAR),
            maxBet = item?.stake?.maxBet,
            maxPayOut = couponWrapper.coupon.maxPayOut,
            isBonusAllowed = bonus != null && BonusBalanceFilter.ForOrdinarBet(item?.stake).isAllowed(bonus),
            possibleWin = { sum -> couponWrapper.toOrdinarPossibleWin(sum) },
            currentAmountState = currentAmountState,
            previousPossibleWin = previousPossibleWin,
        )
    }

    /** Items that can't be bet on in this coupon type; the action button then offers to delete them. */
    private fun hasUnavailable(couponWrapper: CouponWrapper, couponType: CouponType): Boolean =
        when (couponType) {
            // Ordinar checks each item's ordinar constraints, while express and system check the
            // multi constraints, so the same item can be unavailable in one type and fine in
            // another.
            CouponType.ORDINAR -> couponWrapper.coupon.items.any { !it.stake.isAvailableBetting || it.constraints.forOrdinar.isError }
            CouponType.EXPRESS, CouponType.SYSTEM ->
                couponWrapper.coupon.items.any { !it.stake.isAvailableBetting || it.constraints.forMulti.isError }
        }

    /**
     * Same checks as the ordinar bar, in order: a chosen bonus (no amount checks), a blank amount,
     * then funds, minimum and maximum, so only the first failure is shown.
     */
    @Suppress("LongParameterList")
    private fun buildStatesBundle(
        user: User?,
        amount: String,
        bonus: Bonus?,
        currentLoading: CurrentLoading,
        isBetAvailable: Boolean,
        hasUnavailable: Boolean,
        maxBet: BigDecimal?,
        maxPayOut: BigDecimal?,
        isBonusAllowed: Boolean,
        possibleWin: (BigDecimal) -> PossibleWin,
        currentAmountState: AmountUiState,
        previousPossibleWin: PossibleWinUiState,
    ): StatesBundle {
        // The rounder comes from the stored user, whereas decimals come from the user passed in.
        val rounder = userRepository.getUser().getUserRounder()
        val enteredAmount = UserRounder.parseDecimal(rounder, amount)
        val decimals = user?.info?.decimals ?: DEFAULT_DECIMALS
        val inProcess = currentLoading != CurrentLoading.NOTHING
        // A chosen bonus replaces the typed amount as the stake. With a bonus of 500 and a typed
        // 100, the possible win is computed on 500.
        val sum = bonus?.value ?: enteredAmount
        // The result is limited by maxPayOut, and isCut tells whether that limit applied; it
        // decides the label below.
        val calculation = possibleWin(sum).calculate(maxPayOut, bonus)

        // When no win can be shown, the previous label and amount are hidden rather than cleared,
        // so their texts stay as they were.
        val possibleWinUiState = if (user == null || !isBetAvailable) {
            PossibleWinUiState(label = previousPossibleWin.label.hide(), amount = previousPossibleWin.amount.hide())
        } else {
            // A win reduced to the payout cap is labelled as maximum winnings, otherwise as
            // possible winnings.
            PossibleWinUiState(
                label = TextWithVisibility(
                    value = if (calculation.isCut) R.string.max_winnings.toTextWrapper() else R.string.poss_winnings.toTextWrapper(),
                    isVisible = true,
                ),
                amount = TextWithVisibility(
                    value = formatMoneyWithCurrency(calculation.finalValue, getCurrency(), rounder).toTextWrapper(),
                    isVisible = true,
                ),
            )
        }

        // Deleting unavailable items takes over the button while it runs, or while any is left.
        val deleteUnavailable = when {
            // While deletion runs, the button shows loading and is disabled, whether or not
            // unavailable items remain.
            currentLoading == CurrentLoading.DELETE_UNAVAILABLE ->
                BasketActionButtonUiState.DeleteUnavailable(isLoading = true, isEnabled = false)
            // During a bet placement, unavailable items do not take the button; it falls through
            // to the loading place-bet state.
            hasUnavailable && currentLoading == CurrentLoading.NOTHING ->
                BasketActionButtonUiState.DeleteUnavailable(isLoading = false, isEnabled = true)
            else -> null
        }

        // The current amount state is copied so its other fields survive, and the parsed amount is
        // always written back.
        fun amountState(isError: Boolean, isEnabled: Boolean) = currentAmountState.copy(
            isError = isError,
            decimals = decimals,
            isEnabled = isEnabled,
            bigDecimal = enteredAmount,
        )

        // Hints are built only in the branches that show them, since the minimum text reads the
        // repositories again.
        fun hints() = AmountHintsUiState.Hints(
            minHint = getMinBetText(),
            maxHint = getMaxBetText(maxBet),
            stateViewId = AMOUNT_VIEW_ID,
        )

        // The format tells the view which side the error concerns: LEFT_UNLIMITED for funds and
        // minimum, RIGHT_LIMITED for maximum.
        fun error(text: TextWrapper, format: AmountHintsUiState.Error.Format) =
            AmountHintsUiState.Error(errorText = text, format = format, stateViewId = AMOUNT_VIEW_ID)

        // A bonus bet skips every amount check. Its button needs no running operation, an
        // available bet and a bonus the filter allows.
        if (bonus != null) {
            // The bonus value is the stake: the field is off, shows no error and no limits.
            return StatesBundle(
                amountState = amountState(isError = false, isEnabled = false),
                possibleWin = possibleWinUiState,
                amountHints = AmountHintsUiState.Hints(EmptyTextWrapper, EmptyTextWrapper, AMOUNT_VIEW_ID),
                actionButton = deleteUnavailable ?: BasketActionButtonUiState.PlaceBonusBet(
                    isLoading = currentLoading == CurrentLoading.PLACE_BET,
                    isEnabled = !inProcess && isBetAvailable && isBonusAllowed,
                ),
            )
        }

        // The min and max branches reuse this button unchanged, so its enabled flag depends only
        // on a non-blank amount, no running operation, and availability.
        val placeBet = deleteUnavailable ?: BasketActionButtonUiState.PlaceBet(
            isLoading = currentLoading == CurrentLoading.PLACE_BET,
            isEnabled = amount.isNotBlank() && !inProcess && isBetAvailable,
        )
        // A blank amount is not an error: the field stays editable unless an operation runs, and
        // the min and max hints are shown.
        if (amount.isBlank()) {
            return StatesBundle(amountState(false, !inProcess), possibleWinUiState, hints(), placeBet)
        }

        // A missing user or balance counts as zero.
        val balance = userRepository.getUser()?.balance?.value ?: BigDecimal.ZERO
        // The checks run in order and the first match wins. A missing user or balance counts as
        // zero.
        return when {
            // With a balance of 0, any amount fails here. With a balance of 50, an amount of 60
            // fails, while 50 moves on to the minimum check.
            balance.signum() == 0 || enteredAmount > balance -> StatesBundle(
                amountState(true, !inProcess),
                possibleWinUiState,
                error(R.string.validation_bet_insufficient_funds.toTextWrapper(), AmountHintsUiState.Error.Format.LEFT_UNLIMITED),
                // While a bet is being placed the loading button stays instead of Deposit.
                if (inProcess) placeBet else deleteUnavailable ?: BasketActionButtonUiState.Deposit(),
            )
            // With a minimum of 10 for the user's currency, an amount of 5 fails here, and the
            // minimum hint becomes the error text.
            enteredAmount < getMinBet() -> StatesBundle(
                amountState(true, !inProcess),
                possibleWinUiState,
                error(getMinBetText(), AmountHintsUiState.Error.Format.LEFT_UNLIMITED),
                placeBet,
            )
            // MAX_STAKE means no limit, as in getMaxBetText. With maxBet 1000, an amount of 1500
            // fails, while 1000 passes.
            maxBet != null && maxBet != MAX_STAKE && enteredAmount > maxBet -> StatesBundle(
                amountState(true, !inProcess),
                possibleWinUiState,
                error(getMaxBetText(maxBet), AmountHintsUiState.Error.Format.RIGHT_LIMITED),
                placeBet,
            )
            else -> StatesBundle(amountState(false, !inProcess), possibleWinUiState, hints(), placeBet)
        }
    }

    /**
     * The header over the amount: the coupon type's name, the outcomes count (express and system),
     * the "not enough outcomes" error, the express bonus percent and the main coefficient, in the
     * fractional format when isFractionalCoefficients (the fractional flag the basket passes) is set.
     */
    fun createBasketUiState(
        couponType: CouponType,
        couponWrapper: CouponWrapper,
        currentState: BasketUiState,
        isFractionalCoefficients: Boolean,
    ): BasketUiState {
        // The header is rebuilt from the coupon, and hidden parts keep their previous values from
        // currentState.
        val coupon = couponWrapper.coupon
        val count = coupon.items.size
        // The plural form is chosen from the item count, so the count text agrees grammatically
        // with the number before it.
        val outcomesLabel = when (PluralForm.ofNumber(count)) {
            PluralForm.ONE -> outcomesOne
            PluralForm.FEW -> outcomesFew
            PluralForm.MANY -> outcomesMany
        }
        // An empty coupon hides the count line entirely.
        val outcomes = TextWithVisibility("$count $outcomesLabel".toTextWrapper(), count > 0)
        return when (couponType) {
            CouponType.SYSTEM -> {
                // A system coupon is in error only when it has no variants.
                val isAvailable = coupon.system.variants.isNotEmpty()
                // The express bonus and the coefficient are hidden for system, keeping their
                // earlier contents.
                BasketUiState(
                    title = systemTitle,
                    error = systemNotEnoughOutcomes,
                    isError = !isAvailable,
                    subtitle = outcomes,
                    expressBonus = currentState.expressBonus.hide(),
                    systemContent = BasketUiState.SystemContent(coupon, isAvailable),
                    mainCoefficientUiState = currentState.mainCoefficientUiState.copyAsHidden(),
                )
            }

            // Express needs at least two items, the same threshold used for its bet availability
            // and bonus filter.
            CouponType.EXPRESS -> {
                val isEnough = count > 1
                // The percent comes from the current step of either strategy, and None gives 0.
                // With current 5, the text reads "+5%" followed by the bonus label, and it is
                // shown only when the express has a bonus.
                val percent = when (val strategy = coupon.express.bonusStrategy) {
                    is ExpressBonusStrategy.Usual -> strategy.current
                    is ExpressBonusStrategy.Extra -> strategy.current
                    ExpressBonusStrategy.None -> 0
                }
                // The express coefficient includes the bonus, turns to error if any item fails its
                // multi constraints, and is shown only with enough items.
                BasketUiState(
                    title = expressTitle,
                    error = expressNotEnoughOutcomes,
                    isError = !isEnough,
                    subtitle = outcomes,
                    expressBonus = TextWithVisibility("+$percent% $expressBonusPercent".toTextWrapper(), coupon.express.hasBonus),
                    systemContent = BasketUiState.SystemContent(coupon, false),
                    mainCoefficientUiState = MainCoefficientUiState(
                        id = COEFFICIENT_ID,
                        value = coupon.express.coefficientWithBonus.uiValue(isFractionalCoefficients),
                        isError = coupon.items.any { it.constraints.forMulti.isError },
                        isVisible = isEnough,
                    ),
                )
            }

            // Ordinar has no outcomes error: the error text is empty and the count is hidden.
            CouponType.ORDINAR -> {
                // The coefficient shown is that of the selected item.
                val item = couponWrapper.selected
                BasketUiState(
                    title = ordinarTitle,
                    error = "",
                    isError = false,
                    subtitle = outcomes.hide(),
                    expressBonus = currentState.expressBonus.hide(),
                    systemContent = BasketUiState.SystemContent(coupon, false),
                    mainCoefficientUiState = item?.let {
                        // The coefficient is in error when the item cannot be bet on. With no
                        // selected item, the previous coefficient is kept but hidden.
                        MainCoefficientUiState(
                            id = COEFFICIENT_ID,
                            value = it.stake.coefficient.uiValue(isFractionalCoefficients),
                            isError = !it.stake.isAvailableBetting,
                            isVisible = true,
                        )
                    } ?: currentState.mainCoefficientUiState.copyAsHidden(),
                )
            }
        }
    }

    /** The coefficient-changed panel's button follows the basket's action button. */
    fun applyCoefficientStrategy(
        actionButton: BasketActionButtonUiState,
        strategy: StrategyOfChangedCoefficient,
    ): CoefficientChangedOnBetProcessUiState {
        // PlaceBet and PlaceBonusBet both become Accept with their loading and enabled flags, and
        // Deposit carries over only its enabled flag.
        val button = when (actionButton) {
            is BasketActionButtonUiState.Deposit ->
                CoefficientChangedOnBetProcessUiState.ActionButton.Deposit(isEnabled = actionButton.isEnabled)
            is BasketActionButtonUiState.DeleteUnavailable ->
                CoefficientChangedOnBetProcessUiState.ActionButton.DeleteUnavailable(actionButton.isLoading, actionButton.isEnabled)
            is BasketActionButtonUiState.PlaceBet, is BasketActionButtonUiState.PlaceBonusBet ->
                CoefficientChangedOnBetProcessUiState.ActionButton.Accept(actionButton.isLoading, actionButton.isEnabled)
        }
        // The strategy is passed through unchanged next to the mapped button.
        return CoefficientChangedOnBetProcessUiState(strategy = strategy, actionButton = button)
    }
}
