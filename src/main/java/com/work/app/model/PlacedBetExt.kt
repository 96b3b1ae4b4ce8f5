/*
 * Turns placed bets into coupon items, coupon types and the texts shown for a bet row. The UI
 * bundle path formats the stake with currency and an optional bonus suffix, then picks the payout
 * line by result. An uncalculated bet shows possible or maximum winnings from
 * toPossibleWin().calculate, while a settled bet shows toPay only when it is positive. The user
 * overload only pulls currency and rounder from a nullable user.
 */
package com.work.app.model

import android.content.Context
import com.olimp.app.R
import com.work.api.model.BetResult
import com.work.api.model.MatchStatus
import com.work.api.model.PlacedBet
import com.work.api.model.Stake
import com.work.api.model.StakeName
import com.work.app.uiCore.UserRounder
import com.work.app.util.formatMoneyWithCurrency
import com.work.app.util.generateUuid
import java.math.BigDecimal
import kotlin.collections.emptyMap

/**
 * Builds a local coupon item from a placed event. The id is "LOCAL_" plus generateUuid(). The
 * stake is open for betting only while the match status is NORMAL, and allowForExtra is set when the coefficient
 * is at least MIN_COEFFICIENT_FOR_EXTRA.
 */
fun PlacedBet.Event.toCouponItem() = CouponItem(
    id = "LOCAL_${generateUuid()}",
    stake = Stake(
        apid = "",
        name = StakeName(
            value = name,
            shortValue = name,
            categoryName = "",
            technicalValue = name,
            totalOrHandicapValue = "",
        ),
        maxBet = null,
        eventId = 0,
        stakeId = "",
        marketId = "",
        marketData = "",
        additionalProperties = emptyMap(),
        coefficient = coefficient,
        marketGroupId = "",
        isAvailableBetting = match.status == MatchStatus.NORMAL,
    ),
    match = match,
    constraints = CouponItemConstraints(
        forMulti = CouponItemConstraints.ForMulti.LOCAL,
        linkedIds = emptyList(),
        forOrdinar = CouponItemConstraints.ForOrdinar.LOCAL,
    ),
    allowForExtra = coefficient.value >= Express.MIN_COEFFICIENT_FOR_EXTRA,
)

fun PlacedBet.toCouponType(): CouponType = when (this) {
    is PlacedBet.System -> CouponType.SYSTEM
    is PlacedBet.Express -> CouponType.EXPRESS
    is PlacedBet.Ordinar -> CouponType.ORDINAR
}

/**
 * The default context comes from KoinHelper and is read only when the caller passes none; a null
 * user gives null currency and rounder.
 */
fun PlacedBet.toPlacedBetUIBundle(user: User?, context: Context = KoinHelper.actualContextProvider.context): PlacedBetUIBundle {
    return toPlacedBetUIBundle(
        context = context,
        betCurrency = user?.betCurrency,
        userRounder = user?.getUserRounder(),
    )
}

fun PlacedBet.toPlacedBetUIBundle(
    context: Context,
    betCurrency: BetCurrency?,
    userRounder: UserRounder?
): PlacedBetUIBundle {
    // A null amount gives an empty string, but a bonus still adds the suffix, so the text is then
    // just a space and the suffix.
    val amountValueText = (amount?.let { formatMoneyWithCurrency(it, betCurrency, userRounder) } ?: "").let {
        if (bonus != null) {
            "$it ${context.getString(R.string.history_amount_value_bonus_suffix)}"
        } else {
            it
        }
    }
    return when (betResult) {
        BetResult.NOT_CALCULATED -> {
            val calculation = toPossibleWin().calculate(maxPayOut, bonus)
            // The label is max winnings when calculate reports a cut or the bet is a system bet,
            // otherwise possible winnings; a non-positive value hides the payout with label id 0.
            when {
                calculation.finalValue > BigDecimal.ZERO -> PlacedBetUIBundle(
                    shouldToPay = true,
                    toPayVisible = true,
                    toPayValueText = formatMoneyWithCurrency(calculation.finalValue, betCurrency, userRounder),
                    toPayLabelResId = if (calculation.isCut || this is PlacedBet.System) R.string.max_winnings else R.string.poss_winnings,
                    amountValueText = amountValueText,
                )

                else -> PlacedBetUIBundle(
                    shouldToPay = false,
                    toPayVisible = false,
                    toPayValueText = "",
                    toPayLabelResId = 0,
                    amountValueText = amountValueText,
                )
            }
        }

        else -> {
            // Results that pay money back, including SOLD and the refund mixes, give true;
            // NOT_CALCULATED is listed only to make the when exhaustive, since the outer branch
            // already handled it.
            when (betResult) {
                BetResult.WON,
                BetResult.SOLD,
                BetResult.REFUND,
                BetResult.WON_WITH_REFUND,
                BetResult.LOSE_WITH_REFUND -> true

                BetResult.LOSE,
                BetResult.UNKNOWN,
                BetResult.NOT_CALCULATED -> false
            }.let { shouldToPay ->
                val toPayValueText = toPay
                    ?.takeIf { it > BigDecimal.ZERO }
                    ?.let { formatMoneyWithCurrency(it, betCurrency, userRounder) }
                    ?: ""
                // Visibility and label follow the text, not shouldToPay: a WON bet with null or
                // zero toPay shows nothing yet keeps shouldToPay true.
                PlacedBetUIBundle(
                    shouldToPay = shouldToPay,
                    toPayVisible = toPayValueText.isNotBlank(),
                    toPayValueText = toPayValueText,
                    toPayLabelResId = if (toPayValueText.isBlank()) 0 else betResult.descriptionResId,
                    amountValueText = amountValueText,
                )
            }
        }
    }
}
