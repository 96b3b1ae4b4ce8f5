/*
 * Turns a user's balance into display text. The currency is looked up by the user's currency id,
 * and amounts are rounded by a rounder cached per decimal count. The result is then formatted with
 * the trimmed currency symbol, or masked when hidden.
 */
package com.work.app.model

import com.work.app.uiCore.UserRounder
import com.work.app.util.formatMoney
import java.math.BigDecimal

val User?.betCurrency: BetCurrency
    get() {
    val currenciesRepository = KoinHelper.currenciesRepository

    val currencyId = this?.currencyId
    return currenciesRepository.getCurrencyById(currencyId)
}

fun User?.getUserRounder(): UserRounder {
    // Missing info or negative decimals mean zero places, e.g. -1 gives 0.
    val maxDecimals = this?.info?.decimals?.takeIf { it >= 0 } ?: 0

    // Reuses the rounder cached for this decimal count, storing a new one on first use.
    return UserRounder.instances.getOrPut(maxDecimals) { UserRounder(maxDecimals) }
}

fun User.getBonusBalance(): BigDecimal {
    return allBonuses.sumOf { it.value }
}

fun User.getUiBalance(isHidden: Boolean, forceShowCurrency: Boolean = false): String {
    val rounder = getUserRounder()
    val rounded = with(UserRounder) { balance.value.roundToDecimals(rounder) }
    return rounded.getUiValue(isHidden, betCurrency, forceShowCurrency)
}

fun User.getUiBonusBalance(isHidden: Boolean, forceShowCurrency: Boolean = false): String {
    val rounder = getUserRounder()
    val rounded = with(UserRounder) { getBonusBalance().roundToDecimals(rounder) }
    return rounded.getUiValue(isHidden, betCurrency, forceShowCurrency)
}

fun BigDecimal.getUiValue(isHidden: Boolean, betCurrency: BetCurrency, forceShowCurrency: Boolean = false): String {
    if (isHidden) {
        return "***"
    }
    return buildString {
        val balanceAsString = this@getUiValue.formatMoney()
        append(balanceAsString)
        val nameOfCurrency = betCurrency.symbol.trim()
        // A blank symbol yields just the number, without a trailing space.
        if (nameOfCurrency.isNotBlank()) {
            append(" ")
            append(nameOfCurrency)
        }
    }
}
