/*
 * Turns amounts into text with a point for decimals and spaces grouping thousands, then appends
 * the currency's trimmed symbol when it has one. formatMoneyWithCurrency first rounds through
 * UserRounder when one is given, then formatMoney picks the integer or two-decimal pattern.
 */
package com.work.app.util

import com.work.app.model.BetCurrency
import com.work.app.model.KoinHelper
import com.work.app.model.betCurrency
import com.work.app.uiCore.UserRounder
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

private val symbols = DecimalFormatSymbols().apply {
    decimalSeparator = '.'
    groupingSeparator = ' '
}

val decimalFormat = DecimalFormat("#,###.##", symbols)
val integerFormat = DecimalFormat("#,###", symbols)

fun String.appendCurrencySymbol(currency: BetCurrency?): String {
    if (currency == null) return this
    val symbol = currency.symbol.trim()

    // Blank amount text gives an empty string even when a symbol exists.
    if (isBlank()) return ""

    return if (symbol.isNotBlank()) "$this $symbol" else this
}

@Suppress("UNUSED")
fun String.formatWithUserCurrency(): String {
    return appendCurrencySymbol(currency = KoinHelper.userRepository.getUser().betCurrency)
}

/**
 * For example, 12.00 prints as "12" and 1234.5 as "1 234.5".
 */
fun BigDecimal.formatMoney(): String =
    if (isWholeNumber(this)) integerFormat.format(this)
    else decimalFormat.format(this)

fun formatMoneyWithCurrency(
    value: BigDecimal,
    currency: BetCurrency?,
    rounder: UserRounder?,
): String {
    var roundedValue = value

    if (rounder != null) {
        roundedValue = with(UserRounder) { value.roundToDecimals(rounder) }
    }

    val moneyStr = roundedValue.formatMoney()

    if (currency == null) return moneyStr
    val symbol = currency.symbol.trim()

    return if (symbol.isNotBlank()) "$moneyStr $symbol" else moneyStr
}
