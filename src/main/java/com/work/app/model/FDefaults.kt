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
     * Fallback payment with no alert, order zero and no min or max limits.
     */
    val payment = Payment(
        name = "Test name".toLanguageMap(Language.EN),
        alert = null,
        order = 0,
        minAmount = null,
        maxAmount = null,
        isEnabled = true,
        paymentId = "unknown",
        conditions = AvailabilityCondition.default,
        description = null,
        imageUrlDark = null,
        imageUrlLight = null,
        webDisplayType = WebDisplayType.WEB_VIEW,
        isLimitExhausted = false,
        paymentDirection = PaymentDirection.DEPOSIT,
        redirectInfoList = emptyList(),
        favoriteConditions = AvailabilityCondition(
            AuthTypeCondition.ALL,
            AdditionalAvailabilityCondition.default,
            enabled = false
        ),
        paymentAppInfoList = emptyList(),
        paymentUrl = null,
    )

    /**
     * Default currency with a minimum bet of 10 and no maximum payout.
     */
    val currency = BetCurrency(
        id = 3,
        code = "RUB",
        minBet = BigDecimal("10"),
        nameTW = EmptyTextWrapper,
        source = BetCurrency.Source.DEFAULT,
        symbol = "₽",
        maxPayOut = null,
        isSyntheticCurrency = false,
    )

    private val transaction = Transaction(
        id = "1234567890",
        name = "Card #1234567890",
        date = 1609416000000,
        amount = BigDecimal("1000000"),
        cancel = null,
        isBonus = false,
        isSpecial = false,
        isDeposit = true,
        isFinished = true
    )
}
