package com.work.app.model

import com.work.api.model.PaymentDirection
import com.work.api.model.Transaction
import com.work.app.model.textWrapper.EmptyTextWrapper
import java.math.BigDecimal

/**
 * Shared fixed instances, each built once when the object is first accessed.
 */
object FDefaults {
    /**
     * Fallback payment with no id, zero fixed amount and no min or max limits.
     */
    val payment = Payment(
        name = "Test name".toLanguageMap(Language.EN),
        id = null,
        fixedAmount = 0,
        minAmount = null,
        maxAmount = null,
        wagering = true,
        deviceType = "unknown",
        availability = AvailabilityCondition.default,
        imagePath = null,
        iconPath = null,
        placeholderPath = null,
        webDisplay = WebDisplayType.WEB_VIEW,
        isParent = false,
        direction = PaymentDirection.DEPOSIT,
        error = emptyList(),
        availabilityCondition = AvailabilityCondition(
            AuthTypeCondition.ALL,
            AdditionalAvailabilityCondition.default,
            isDefault = false
        ),
        errorLink = emptyList(),
        sub = null,
    )

    /**
     * Default currency with a minimum bet of 10 and exp left null.
     */
    val currency = BetCurrency(
        id = 3,
        name = "RUB",
        minBetAmount = BigDecimal("10"),
        displayMinBetAmount = EmptyTextWrapper,
        source = BetCurrency.Source.DEFAULT,
        symbol = "₽",
        exp = null,
        hasCurrencyCategory = false,
    )

    private val transaction = Transaction(
        id = "1234567890",
        name = "Card #1234567890",
        date = 1609416000000,
        sum = BigDecimal("1000000"),
        isSelected = null,
        isBankCard = false,
        isRefillable = false,
        isCashIn = true,
        isCashOut = true
    )
}
