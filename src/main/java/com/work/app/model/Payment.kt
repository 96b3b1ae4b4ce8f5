/*
 * Models one payment option as serializable data: localized text maps keyed by string, optional
 * minimum and maximum amounts, availability and favorite conditions, images, and redirect and app
 * info lists. Its one behaviour, createNavCmd, maps the option's direction to a deposit or
 * withdrawal web navigation command. That command carries the caller's url and headers along with
 * this Payment itself.
 */
package com.work.app.model

import com.work.api.model.PaymentDirection
import com.work.app.model.navCmd.DepositWebNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.WithdrawalWebNavCmd
import com.work.app.remote.model.PaymentRedirectInfo
import com.work.networkext.utils.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Amounts go through BigDecimalSerializer, and the three properties defaulting to null may be
 * absent from decoded input. The class also implements java.io.Serializable, so every property
 * type must be Java-serializable too, or that path fails at runtime.
 */
@Serializable
data class Payment(
    val name: Map<String, String>?,
    val alert: Map<String, String>?,
    val order: Int,
    @Serializable(with = BigDecimalSerializer::class)
    val minAmount: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val maxAmount: BigDecimal?,
    val bonusText: Map<String, String>? = null,
    val isEnabled: Boolean,
    val paymentId: String,
    val conditions: AvailabilityCondition,
    val description: Map<String, String>?,
    val imageUrlDark: String?,
    val imageUrlLight: String?,
    val additionalLink: Map<String, String>? = null,
    val webDisplayType: WebDisplayType,
    val isLimitExhausted: Boolean,
    val paymentDirection: PaymentDirection,
    val redirectInfoList: List<PaymentRedirectInfo>,
    val favoriteConditions: AvailabilityCondition,
    val paymentAppInfoList: List<PaymentAppInfo>,
    val staticPaymentUrl: String?,
    val deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle? = null,
) : java.io.Serializable {

    /**
     * Builds navigation from the url argument, not the stored staticPaymentUrl. There is no else branch,
     * so a new PaymentDirection value will not compile until it is handled here.
     */
    fun createNavCmd(
        url: String,
        headers: Map<String, String>,
        openingFormat: OpeningFormat,
    ): NavCmd = when (paymentDirection) {
        // Only deposits pass deeplinkAnalyticsBundle on; openingFormat.forceOther is passed as
        // forceOther.
        PaymentDirection.DEPOSIT -> DepositWebNavCmd(
            url = url,
            payment = this,
            forceOther = openingFormat.forceOther,
            fromBackStack = openingFormat.fromBackStack,
            deeplinkAnalyticsBundle = deeplinkAnalyticsBundle,
            headers = headers,
        )
        // Withdrawals get the same url, headers and opening flags, and a reference to this
        // Payment, just as deposits do.
        PaymentDirection.WITHDRAWAL -> WithdrawalWebNavCmd(
            url = url,
            payment = this,
            forceOther = openingFormat.forceOther,
            fromBackStack = openingFormat.fromBackStack,
            headers = headers,
        )
    }
}
