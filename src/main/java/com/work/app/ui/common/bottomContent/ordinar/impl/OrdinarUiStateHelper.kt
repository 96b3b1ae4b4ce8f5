/*
 * Builds the UI state for a single-bet bottom panel. The companion functions map the current
 * selection and button state into header and coefficient-change states without touching the
 * injected dependencies. The instance methods read the current user, currency and remote bet
 * limits to produce the bonus list, the min/max hint texts and a StatesBundle. That bundle holds
 * the amount field, the possible win, the hints and the action button. Currency and rounding come
 * from the repository's user on every call, not from the user argument, so both sources should
 * describe the same account.
 */
package com.work.app.ui.common.bottomContent.ordinar.impl

import com.olimp.app.R
import com.work.api.model.Bonus
import com.work.api.model.valueWithCategory
import com.work.app.model.BetCurrency
import com.work.app.model.BonusBalanceFilter
import com.work.app.model.MAX_STAKE
import com.work.app.model.OrdinarItem
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.model.calculate
import com.work.app.model.allBonuses
import com.work.app.model.currencyId
import com.work.app.model.getUserRounder
import com.work.app.model.isDefault
import com.work.app.model.toPossibleWin
import com.work.app.model.uiValue
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar
import com.work.app.ui.common.bottomContent.ordinar.model.OrdinarUiState
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model.OrdinarActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility
import com.work.app.util.formatMoneyWithCurrency
import java.math.BigDecimal
import kotlin.lazy
import kotlin.Lazy

/**
 * Each instance method reads currency and user data fresh through these collaborators, so results
 * follow whatever the repositories hold at call time.
 */
class OrdinarUiStateHelper(
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val bonusesContentMapper: BonusesContentMapper,
    private val currenciesRepository: CurrenciesRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) {

  /**
   * Groups the four states that buildStatesBundle always produces together, so callers update the
   * amount field, possible win, hints and button from one consistent evaluation.
   */
  class StatesBundle(
      val amountUiState: AmountUiState,
      val possibleWinUiState: PossibleWinUiState,
      val amountHintsUiState: AmountHintsUiState,
      val ordinarActionButtonUiState: OrdinarActionButtonUiState
  )

  companion object {
    /**
     * Used in buildStatesBundle as the decimals value when there is no user or its info has no
     * decimals.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    const val DEFAULT_MARKER = 0

    /**
     * Derives the panel header from the current ordinar. The screen is taken from
     * bundle.fromScreen when present, otherwise from bundle.screen.
     */
    fun buildOrdinarUiState(
        currentOrdinar: CurrentOrdinar,
        previousOrdinarUiState: OrdinarUiState,
        isFractionalCoefficients: Boolean
    ): OrdinarUiState {
      val ordinarItem = currentOrdinar.item
      val bundle = currentOrdinar.bundle
      val screen = bundle.fromScreen ?: bundle.screen
      val champ = ordinarItem.match.championship.name
      val match = ordinarItem.match.name
      val stake = ordinarItem.stake.name.valueWithCategory

      // A default item has no coefficient to show, so the previous coefficient state is reused
      // through copyAsHidden() instead of building a new one. For a real item, isError marks a
      // stake that is not available for betting.
      val coefficient = ordinarItem.takeUnless { it.isDefault() }
          ?.let {
            MainCoefficientUiState(
                id = it.stake.apid,
                value = it.stake.coefficient.uiValue(isFractionalCoefficients),
                isError = !it.stake.isAvailableBetting,
                isVisible = true
            )
          } ?: previousOrdinarUiState.mainCoefficientUiState.copyAsHidden()

      return OrdinarUiState(
          id = currentOrdinar.id,
          screen = screen,
          champName = champ,
          matchName = match,
          stakeName = stake,
          mainCoefficientUiState = coefficient
      )
    }

    /**
     * Converts the panel's action button into the one shown when the coefficient changes during
     * bet placement. Deposit stays Deposit with its isEnabled flag. PlaceBet and PlaceBonusBet
     * both become Accept, keeping isLoading and isEnabled.
     */
    @Suppress("FunctionName")
    fun toCoefficientChangedState(
        strategyOfChangedCoefficient: StrategyOfChangedCoefficient,
        currentOrdinarActionButtonUiState: OrdinarActionButtonUiState
    ): CoefficientChangedOnBetProcessUiState {
      // This when is an expression with no else branch, so it must cover every
      // OrdinarActionButtonUiState subtype. A new subtype needs its own branch here.
      val actionButtonState =
          when (currentOrdinarActionButtonUiState) {
            is OrdinarActionButtonUiState.Deposit ->
                CoefficientChangedOnBetProcessUiState.ActionButton.Deposit(
                    isEnabled = currentOrdinarActionButtonUiState.isEnabled
                )

            is OrdinarActionButtonUiState.PlaceBet ->
                CoefficientChangedOnBetProcessUiState.ActionButton.Accept(
                    isLoading = currentOrdinarActionButtonUiState.isLoading,
                    isEnabled = currentOrdinarActionButtonUiState.isEnabled
                )

            is OrdinarActionButtonUiState.PlaceBonusBet ->
                CoefficientChangedOnBetProcessUiState.ActionButton.Accept(
                    isLoading = currentOrdinarActionButtonUiState.isLoading,
                    isEnabled = currentOrdinarActionButtonUiState.isEnabled
                )
          }

      return CoefficientChangedOnBetProcessUiState(strategy = strategyOfChangedCoefficient,
          actionButton = actionButtonState)
    }
  }

  /**
   * Literal prefixes prepended to the formatted amounts in getMinBetText and formatMaxBetText.
   */
  private val minBetLabel: Lazy<String> = lazy { "min" }
  private val maxBetLabel: Lazy<String> = lazy { "max" }

  /**
   * Builds the bonus picker from all of the user's bonuses. A selected bonus is removed by id so
   * it is not offered again in the list.
   */
  fun createBonusesUiState(
      user: User?,
      isBalanceVisible: Boolean,
      ordinarItem: OrdinarItem,
      selectedBonus: Bonus?
  ): BonusesUiState {
    var bonuses = user.allBonuses
    if (selectedBonus != null) {
      bonuses = bonuses.filter { it.id != selectedBonus.id }
    }
    // A default item passes a null stake to the balance filter, so the filter has no stake to
    // check bonuses against.
    val stake = if (!ordinarItem.isDefault()) ordinarItem.stake else null
    val bonusBalanceFilter = BonusBalanceFilter.ForOrdinarBet(stake)
    return bonusesContentMapper.map(bonuses, isBalanceVisible, bonusBalanceFilter)
  }

  /**
   * Produces the "max" hint or error text. Null, zero, negative and the MAX_STAKE sentinel all
   * give empty text. For example, 500 gives "max " followed by 500 formatted in the current
   * currency, with no user rounder applied.
   */
  fun formatMaxBetText(maxBetValue: BigDecimal?): TextWrapper {
    if (maxBetValue == null) return EmptyTextWrapper

    return if (maxBetValue <= BigDecimal.ZERO || maxBetValue == MAX_STAKE) {
      EmptyTextWrapper
    } else {
      "${maxBetLabel.value} ${formatMoneyWithCurrency(maxBetValue, getCurrency(), null)}".toTextWrapper()
    }
  }

  /**
   * Synthetic currencies get no min hint. Otherwise the minimum comes from remote bet settings for
   * the current currency and is formatted like the max text.
   */
  fun getMinBetText(): TextWrapper {
    return if (getCurrency().isSyntheticCurrency) {
      EmptyTextWrapper
    } else {
      val minBetValue =
          remoteSettingsGetter.betSettings.minBetForCurrency(getCurrency(), currenciesRepository)

      "${minBetLabel.value} ${formatMoneyWithCurrency(minBetValue, getCurrency(), null)}".toTextWrapper()
    }
  }

  /**
   * A missing repository user passes a null currency id, and the currency repository decides what
   * that resolves to.
   */
  fun getCurrency(): BetCurrency =
      currenciesRepository.getCurrencyById(userRepository.getUser()?.currencyId)

  /**
   * Computes every amount-dependent state for the panel. The validation order is: bonus selected,
   * blank amount, insufficient balance, below minimum, above maximum, valid. Only the first
   * matching case is reported, so 5 entered with a balance of 3 and a minimum of 10 shows
   * insufficient funds rather than the minimum error.
   */
  @Suppress("LongParameterList")
  fun buildStatesBundle(user: User?,
      amount: String,
      ordinarItem: OrdinarItem,
      acceptInProcess: Boolean,
      selectedBonus: Bonus?,
      showEmptyBasket: Boolean,
      currentAmountUiState: AmountUiState,
      previousPossibleWinUiState: PossibleWinUiState): StatesBundle {
    // With a bonus the stake's max bet is ignored, so no max hint or max check applies.
    val maxBet = if (selectedBonus == null) ordinarItem.stake.maxBet else null
    // Parsed with the repository user's rounder, not the user argument's.
    val enteredAmount = UserRounder.parseDecimal(userRepository.getUser().getUserRounder(), amount)
    val decimals = user?.info?.decimals ?: DEFAULT_MARKER
    // A selected bonus's value replaces the typed amount when computing the possible win.
    val betSum = selectedBonus?.value ?: enteredAmount

    // The calculation is capped by the item's maxPayOut and takes the bonus into account. When it
    // is cut, the label switches from possible winnings to max winnings.
    val calculation = ordinarItem.toPossibleWin(betSum)
        .calculate(ordinarItem.maxPayOut, selectedBonus)

    val possibleWinUiState =
        if (user == null || ordinarItem.isDefault()) {
          PossibleWinUiState(
              label = previousPossibleWinUiState.label.hide(),
              amount = previousPossibleWinUiState.amount.hide()
          )
        } else {
          PossibleWinUiState(
              label = TextWithVisibility(
                  value = if (calculation.isCut) R.string.max_winnings.toTextWrapper()
                  else R.string.poss_winnings.toTextWrapper(),
                  isVisible = true
              ),
              amount = TextWithVisibility(
                  value = formatMoneyWithCurrency(calculation.finalValue,
                      getCurrency(), userRepository.getUser().getUserRounder())
                      .toTextWrapper(),
                  isVisible = true
              )
          )
        }

    // Bonus branch. The amount field is disabled and never flagged as an error, and both hints are
    // empty, because the bet sum comes from the bonus.
    return if (selectedBonus != null) {
      val updatedAmountState = currentAmountUiState.copy(
          isError = false,
          decimals = decimals,
          isEnabled = false,
          bigDecimal = enteredAmount
      )

      val actionButtonState =
          if (acceptInProcess) {
            OrdinarActionButtonUiState.PlaceBonusBet(
                isLoading = true,
                isEnabled = false,
                addToBasket = OrdinarActionButtonUiState.AddToBasket(
                    isEnabled = false
                )
            )
          } else {
            // With no usable stake the bonus bet cannot be placed. Add-to-basket then depends only
            // on showEmptyBasket.
            if (ordinarItem.isDefault() || !ordinarItem.stake.isAvailableBetting) {
              OrdinarActionButtonUiState.PlaceBonusBet(
                  isLoading = false,
                  isEnabled = false,
                  addToBasket = OrdinarActionButtonUiState.AddToBasket(
                      isEnabled = showEmptyBasket
                  )
              )
            } else {
              // The bonus button is enabled only if the same filter used for the bonus list allows
              // the selected bonus for this stake.
              val isBonusSelectedAllowed = BonusBalanceFilter.ForOrdinarBet(ordinarItem.stake)
                  .isAllowed(bonus = selectedBonus)

              OrdinarActionButtonUiState.PlaceBonusBet(
                  isLoading = false,
                  isEnabled = isBonusSelectedAllowed,
                  addToBasket = OrdinarActionButtonUiState.AddToBasket(
                      isEnabled = true
                  )
              )
            }
          }

      StatesBundle(
          amountUiState = updatedAmountState,
          possibleWinUiState = possibleWinUiState,
          amountHintsUiState = AmountHintsUiState.Hints(
              minHint = EmptyTextWrapper,
              maxHint = EmptyTextWrapper,
              stateViewId = "ordinar_amount_view_id"
          ),
          ordinarActionButtonUiState = actionButtonState
      )
    } else {
      // Add-to-basket is enabled when nothing is in progress and either showEmptyBasket is set or
      // a real item's stake is available. The elvis binds tighter than &&, so a default item
      // counts as unavailable.
      val enableBasketButton = !acceptInProcess &&
          (showEmptyBasket || (ordinarItem.takeUnless { it.isDefault() }?.stake?.isAvailableBetting ?: false))
      val addToBasketState = OrdinarActionButtonUiState.AddToBasket(
          isEnabled = enableBasketButton
      )

      // Place-bet additionally requires a non-blank amount, so an empty field leaves the button
      // disabled without showing an error.
      val enablePlaceBetButton = amount.isNotBlank() &&
          acceptInProcess.not() &&
          ordinarItem.takeUnless { it.isDefault() }?.stake?.isAvailableBetting ?: false

      val placeBetState = OrdinarActionButtonUiState.PlaceBet(
          isLoading = acceptInProcess,
          isEnabled = enablePlaceBetButton,
          addToBasket = addToBasketState
      )
      // Blank input is not an error. The field stays editable unless a bet is in progress, and the
      // hints show the min and max limits.
      if (amount.isBlank()) {
        StatesBundle(
            amountUiState = currentAmountUiState.copy(
                isError = false,
                decimals = decimals,
                isEnabled = !acceptInProcess,
                bigDecimal = enteredAmount
            ),
            possibleWinUiState = possibleWinUiState,
            amountHintsUiState = AmountHintsUiState.Hints(
                minHint = getMinBetText(),
                maxHint = formatMaxBetText(maxBet),
                stateViewId = "ordinar_amount_view_id"
            ),
            ordinarActionButtonUiState = placeBetState
        )
      } else {
        // A missing user or balance counts as zero. That always triggers the insufficient-funds
        // branch once something is typed.
        val balance = userRepository.getUser()?.balance?.value ?: BigDecimal.ZERO
        if (balance.signum() == 0 || enteredAmount > balance) {
          // The button becomes Deposit so the user can top up. An in-progress acceptance keeps the
          // loading place-bet button instead.
          val actionButtonState =
              if (acceptInProcess) {
                placeBetState
              } else {
                OrdinarActionButtonUiState.Deposit(
                    addToBasket = addToBasketState
                )
              }

          StatesBundle(
              amountUiState = currentAmountUiState.copy(
                  isError = true,
                  decimals = decimals,
                  isEnabled = !acceptInProcess,
                  bigDecimal = enteredAmount
              ),
              possibleWinUiState = possibleWinUiState,
              amountHintsUiState = AmountHintsUiState.Error(
                  errorText = R.string.validation_bet_insufficient_funds.toTextWrapper(),
                  format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                  stateViewId = "ordinar_amount_view_id"
              ),
              ordinarActionButtonUiState = actionButtonState
          )
        } else {
          // The minimum is fetched again from remote settings, so the check and the error text use
          // the same value. For example, with a minimum of 10, entering 5 shows "min 10" as the
          // error.
          if (enteredAmount < remoteSettingsGetter.betSettings.minBetForCurrency(getCurrency(), currenciesRepository)) {
            StatesBundle(
                amountUiState = currentAmountUiState.copy(
                    isError = true,
                    decimals = decimals,
                    isEnabled = !acceptInProcess,
                    bigDecimal = enteredAmount
                ),
                possibleWinUiState = possibleWinUiState,
                amountHintsUiState = AmountHintsUiState.Error(
                    errorText = getMinBetText(),
                    format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
                    stateViewId = "ordinar_amount_view_id"
                ),
                ordinarActionButtonUiState = placeBetState
            )
          } else {
            // MAX_STAKE means no limit, so it is excluded here just as formatMaxBetText hides it.
            // With maxBet 100, entering 150 flags the field and shows "max 100" right-aligned.
            if (maxBet != null && maxBet != MAX_STAKE && enteredAmount > maxBet) {
              StatesBundle(
                  amountUiState = currentAmountUiState.copy(
                      isError = true,
                      decimals = decimals,
                      isEnabled = !acceptInProcess,
                      bigDecimal = enteredAmount
                  ),
                  possibleWinUiState = possibleWinUiState,
                  amountHintsUiState = AmountHintsUiState.Error(
                      errorText = formatMaxBetText(maxBet),
                      format = AmountHintsUiState.Error.Format.RIGHT_LIMITED,
                      stateViewId = "ordinar_amount_view_id"
                  ),
                  ordinarActionButtonUiState = placeBetState
              )
            } else {
              // Amount passed every check. The field shows no error and the hints return to the
              // min and max limits.
              StatesBundle(
                  amountUiState = currentAmountUiState.copy(
                      isError = false,
                      decimals = decimals,
                      isEnabled = !acceptInProcess,
                      bigDecimal = enteredAmount
                  ),
                  possibleWinUiState = possibleWinUiState,
                  amountHintsUiState = AmountHintsUiState.Hints(
                      minHint = getMinBetText(),
                      maxHint = formatMaxBetText(maxBet),
                      stateViewId = "ordinar_amount_view_id"
                  ),
                  ordinarActionButtonUiState = placeBetState
              )
            }
          }
        }
      }
    }
  }
}
