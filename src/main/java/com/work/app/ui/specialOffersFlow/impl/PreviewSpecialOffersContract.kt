/*
 * Provides a SpecialOffersContract that feeds the offers screen from fixed data. The list state,
 * refreshing flag and balance sit in MutableStateFlows that are seeded once and exposed read-only.
 * Every screen callback does nothing, so those flows never emit a new value. Amount effects are
 * delegated wholesale to PreviewAmountEffects. Per-offer contracts come from getOfferContract,
 * which builds a fresh PreviewSpecialOfferContract on each call, so two calls with the same id
 * share no state.
 */
package com.work.app.ui.specialOffersFlow.impl

import com.work.api.ext.toCoefficient
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.SpecialOffer
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.app.model.Action
import com.work.app.model.Defaults
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.ui.specialOffersFlow.SpecialOfferContract
import com.work.app.ui.specialOffersFlow.SpecialOffersContract
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.impl.PreviewAmountEffects
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import com.work.app.uiCoreCompose.preview.PreviewObjects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewSpecialOffersContract(
    uiState: UiState<List<FlexibleComposeItem>>,
    isEnabled: Boolean,
) : SpecialOffersContract, AmountEffects by PreviewAmountEffects {

    /**
     * One match and one stake, built as copies of the Defaults values, are reused by every item of
     * both offers that getOfferContract returns.
     */
    private val game: Match = Defaults.match.copy(
        name = "Карл Цейсс очень длинное название – Мойзелвиц главный победитель",
        championship = Championship(
            0L, "Футбол. Лига Европы УЕФА. 1/4 финала. Первые матчи среди мужчин", "", null
        )
    )

    private val stake: Stake = Defaults.stake.copy(
        name = StakeName(
            "Исходы по таймам Тотал 2-го тайма (1.5) бол", "", "", "", ""
        ),
        coefficient = "1.85".toCoefficient()
    )

    private val uiStateFlow: MutableStateFlow<UiState<List<FlexibleComposeItem>>> = MutableStateFlow(uiState)

    /**
     * The isEnabled constructor flag is what refreshing reports, and no other member reads it.
     */
    private val isEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(isEnabled)

    private val balanceFlow: MutableStateFlow<BalanceState> = MutableStateFlow(PreviewObjects.balanceState)

    override val unauthorizedContract: UnauthorizedContract = PreviewUnauthorizedContract

    override val offersState: StateFlow<UiState<List<FlexibleComposeItem>>>
        get() = uiStateFlow

    override val refreshing: StateFlow<Boolean>
        get() = isEnabledFlow

    override val balanceState: StateFlow<BalanceState>
        get() = balanceFlow

    /**
     * The getter builds a new MatchDateFormatter on each access rather than keeping one.
     */
    override val dateFormatter: MatchDateFormatter
        get() = MatchDateFormatter()

    override fun onPageShown() = Unit

    override fun onActionSelected(action: Action) = Unit

    override fun refresh() = Unit

    override fun onOfferClick(specialOffer: SpecialOffer) = Unit

    override fun onDepositClick() = Unit

    /**
     * Only ids 1 and 2 are known. Id 1 yields an offer of three items with placedBetCount 3, and
     * id 2 an offer of two items with placedBetCount 0. Any other id, such as 0 or 3, throws
     * IllegalArgumentException with no message.
     */
    override fun getOfferContract(id: Int): SpecialOfferContract = when (id) {
        1 -> {
            // These locals shadow the game and stake properties and hold the same objects, so all
            // three items point at one Match and one Stake.
            val match = game
            val stake = stake
            PreviewSpecialOfferContract(
                specialOffer = SpecialOffer(
                    id = 1,
                    coefficient = "3.45".toCoefficient(),
                    items = listOf(
                        SpecialOffer.Item(
                            "111", match = match, stake = stake
                        ), SpecialOffer.Item(
                            "222", match = match, stake = stake
                        ), SpecialOffer.Item(
                            "333", match = match, stake = stake
                        )
                    ),
                    placedBetCount = 3,
                    realCoefficient = "2.56".toCoefficient()
                ), amountUiState = PreviewObjects.amountState, amountHintsUiState = PreviewObjects.amountHintsError
            )
        }

        // Same shape as offer 1, but with two items, a higher coefficient and no placed bets.
        2 -> {
            val match = game
            val stake = stake
            PreviewSpecialOfferContract(
                specialOffer = SpecialOffer(
                    id = 2,
                    coefficient = "13.3".toCoefficient(),
                    items = listOf(SpecialOffer.Item(
                        "444", match = match, stake = stake
                    ), SpecialOffer.Item(
                        "555", match = match, stake = stake
                    )),
                    placedBetCount = 0,
                    realCoefficient = "9.22".toCoefficient()
                ), amountUiState = PreviewObjects.amountState, amountHintsUiState = PreviewObjects.amountHintsError
            )
        }

        else -> throw IllegalArgumentException()
    }

    /**
     * Fixed at false whatever the state.
     */
    override fun isFractionalCoefficients(): Boolean = false
}
