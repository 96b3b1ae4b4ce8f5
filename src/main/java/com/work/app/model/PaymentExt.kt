/*
 * Turns a Payment's fields into display strings. Localized texts fall back to an empty string,
 * limits become formatted money ranges, the image URL follows the app theme, and each payment
 * direction maps to a route pattern. Both limit formatters treat a minimum of zero or less as
 * absent.
 */
package com.work.app.model

import android.content.Context
import com.olimp.app.R
import com.work.api.model.PaymentDirection
import com.work.app.other.ResStringResolver
import com.work.app.uiCore.UserRounder
import com.work.app.util.formatMoneyWithCurrency
import com.work.app.util.isDarkTheme
import java.math.BigDecimal

fun Payment.getAdditionalLinkText(language: Language): String =
    additionalLink.getLanguageText(language) ?: ""

fun Payment.getAlertText(language: Language): String =
    alert.getLanguageText(language) ?: ""

fun Payment.getBonusText(language: Language): String =
    bonusText.getLanguageText(language) ?: ""

fun Payment.getCompactLimitsText(
    betCurrency: BetCurrency,
    userRounder: UserRounder
): String? {
    // A minimum of zero or less, or a missing maximum, gives null. Otherwise the minimum is
    // formatted with a null currency and the maximum with betCurrency, joined by a dash.
    val min = minAmount?.takeIf { it > BigDecimal.ZERO } ?: return null
    val max = maxAmount ?: return null
    return formatMoneyWithCurrency(min, null, userRounder).plus(" – ") + formatMoneyWithCurrency(max, betCurrency, userRounder)
}

fun Payment.getDescriptionText(language: Language): String =
    description.getLanguageText(language) ?: ""

fun Payment.getImageUrl(context: Context): String? {
    val url = when (Global.uiTheme) {
        UITheme.DARK -> imageUrlDark
        UITheme.LIGHT -> imageUrlLight
        // SYSTEM follows the device's current dark mode, as reported through the context.
        UITheme.SYSTEM -> if (context.isDarkTheme()) {
            imageUrlDark
        } else {
            imageUrlLight
        }
    }

    // A blank URL is returned as null, so callers only need a null check.
    return url?.ifBlank { null }
}

fun Payment.getLimitsText(
    context: Context,
    betCurrency: BetCurrency,
    userRounder: UserRounder
): String {
    val minAmountText = getMinAmountMoneyText(this, betCurrency, userRounder)
    val maxAmountText = getMaxAmountMoneyText(this, betCurrency, userRounder)

    // Worked cases: with both amounts, the result is the capitalized "from" text, a space, then
    // the lowercase "to" text. With only a maximum, it is the capitalized "to" text alone. With
    // neither, it is an empty string.
    if (minAmountText == null && maxAmountText == null) {
        return ""
    }

    val minLimitText = if (minAmountText != null) {
        ResStringResolver.resolveString(R.string.from_min_amount_value_capitalized, context, arrayOf(minAmountText))
    } else ""
    val separatorText = if (minAmountText != null && maxAmountText != null) " " else ""
    val maxLimitText = if (maxAmountText != null) {
        ResStringResolver.resolveString(
            if (minAmountText != null) R.string.to_max_amount_value else R.string.to_max_amount_value_capitalized,
            context,
            arrayOf(maxAmountText)
        )
    } else ""

    return minLimitText + separatorText + maxLimitText
}

private fun getMaxAmountMoneyText(
    payment: Payment,
    currency: BetCurrency,
    moneyRounder: UserRounder
): String? {
    return payment.maxAmount?.let { formatMoneyWithCurrency(it, currency, moneyRounder) }
}

private fun getMinAmountMoneyText(
    payment: Payment,
    currency: BetCurrency,
    moneyRounder: UserRounder
): String? {
    // A zero or negative minimum counts as no minimum, matching getCompactLimitsText.
    return payment.minAmount?.let {
        if (it > BigDecimal.ZERO) {
            formatMoneyWithCurrency(it, currency, moneyRounder)
        } else {
            null
        }
    }
}

val PaymentDirection.route: String
    get() =
        when (this) {
            PaymentDirection.DEPOSIT -> "/deposit_payments/{screen_bundle}/{no_anim}"
            PaymentDirection.WITHDRAWAL -> "/withdrawal_payments/{screen_bundle}/{no_anim}"
        }

fun Payment.getUiPaymentName(
    language: Language? = null
): String {
    // Without an explicit language, the one from KoinHelper.languageSettings is used.
    val language = language ?: KoinHelper.languageSettings.language

    // A missing or blank localized name falls back to the raw paymentId.
    return name.getLanguageText(language)?.takeIf(String::isNotBlank) ?: paymentId
}
