/*
 * An immutable, Java-serializable value holder for one payment method's settings. It stores
 * localized names and descriptions keyed by string, light and dark image URLs, availability
 * conditions, flags, a direction and per-currency minimum and maximum amounts. Every field is
 * assigned once in the constructor. Structural equality, hashing and toString all cover the same
 * seventeen fields.
 */
package com.work.app.remote.model

import com.work.api.model.PaymentDirection
import com.work.app.model.AvailabilityCondition
import com.work.app.model.WebDisplayType
import java.io.Serializable
import java.math.BigDecimal

/**
 * Java serialization of an instance succeeds only if every non-null referenced object, such as the
 * conditions, maps and nested AdditionalRemotePayment, is itself serializable.
 */
class RemotePayment : Serializable {
    val order: Int?
    val nameMap: Map<String, String>?
    val imageUrlLight: String?
    val conditions: AvailabilityCondition?
    val paymentId: String
    val additionalRemotePayment: AdditionalRemotePayment?
    val isActive: Boolean
    val favoriteConditions: AvailabilityCondition?
    val forcedDisplay: Boolean?
    val isEnabled: Boolean?
    val minAmountCurrencyIdMap: Map<Int, BigDecimal>?
    val isLimitExhausted: Boolean?
    private val paymentDirection: PaymentDirection
    val maxAmountCurrencyIdMap: Map<Int, BigDecimal>?
    val descriptionMap: Map<String, String>?
    val imageUrlDark: String?
    val webDisplayType: WebDisplayType

    /**
     * The parameter order differs from the field declaration order, and several neighbours share a
     * type (nameMap and descriptionMap, the two AvailabilityCondition values, the two amount maps,
     * the two image URLs). A positional call that swaps them still compiles, so named arguments
     * keep call sites correct.
     */
    constructor(
        order: Int?,
        nameMap: Map<String, String>?,
        isActive: Boolean,
        paymentId: String,
        isEnabled: Boolean?,
        conditions: AvailabilityCondition?,
        imageUrlDark: String?,
        imageUrlLight: String?,
        forcedDisplay: Boolean?,
        descriptionMap: Map<String, String>?,
        webDisplayType: WebDisplayType,
        paymentDirection: PaymentDirection,
        isLimitExhausted: Boolean?,
        favoriteConditions: AvailabilityCondition?,
        maxAmountCurrencyIdMap: Map<Int, BigDecimal>?,
        minAmountCurrencyIdMap: Map<Int, BigDecimal>?,
        additionalRemotePayment: AdditionalRemotePayment?
    ) {
        this.order = order
        this.nameMap = nameMap
        this.isActive = isActive
        this.paymentId = paymentId
        this.isEnabled = isEnabled
        this.conditions = conditions
        this.imageUrlDark = imageUrlDark
        this.imageUrlLight = imageUrlLight
        this.forcedDisplay = forcedDisplay
        this.descriptionMap = descriptionMap
        this.webDisplayType = webDisplayType
        this.paymentDirection = paymentDirection
        this.isLimitExhausted = isLimitExhausted
        this.favoriteConditions = favoriteConditions
        this.maxAmountCurrencyIdMap = maxAmountCurrencyIdMap
        this.minAmountCurrencyIdMap = minAmountCurrencyIdMap
        this.additionalRemotePayment = additionalRemotePayment
    }

    /**
     * Returns null both when the whole map is null and when the currency has no entry, and callers
     * cannot tell these apart; with a map of {1 -> 500}, getMaxAmount(2) is null.
     */
    fun getMaxAmount(currencyId: Int): BigDecimal? {
        return maxAmountCurrencyIdMap?.get(currencyId)
    }

    /**
     * Uses the same lookup rule as getMaxAmount, applied to the minimum map, so a null result can
     * also mean either missing map or missing currency.
     */
    fun getMinAmount(currencyId: Int): BigDecimal? {
        return minAmountCurrencyIdMap?.get(currencyId)
    }

    /**
     * Maps are compared by content, and BigDecimal values by equals, which is scale-sensitive: a
     * limit of 10 and one of 10.0 make two payments unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemotePayment) return false
        return order == other.order &&
                nameMap == other.nameMap &&
                isActive == other.isActive &&
                paymentId == other.paymentId &&
                isEnabled == other.isEnabled &&
                conditions == other.conditions &&
                imageUrlDark == other.imageUrlDark &&
                imageUrlLight == other.imageUrlLight &&
                forcedDisplay == other.forcedDisplay &&
                descriptionMap == other.descriptionMap &&
                webDisplayType == other.webDisplayType &&
                paymentDirection == other.paymentDirection &&
                isLimitExhausted == other.isLimitExhausted &&
                favoriteConditions == other.favoriteConditions &&
                maxAmountCurrencyIdMap == other.maxAmountCurrencyIdMap &&
                minAmountCurrencyIdMap == other.minAmountCurrencyIdMap &&
                additionalRemotePayment == other.additionalRemotePayment
    }

    /**
     * Folds fields with multiplier 31 in the same order equals checks them, and a null field adds
     * 0. Because equal objects then get equal hashes, a field added to equals must be added here
     * too. For example, order = 2 and nameMap = null start the fold at 2 * 31 + 0 = 62. Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        return ((((((((((((((
            ((order ?: 0) * 31 + (nameMap?.hashCode() ?: 0)) * 31 +
            isActive.hashCode()) * 31 +
            paymentId.hashCode()) * 31 +
            (isEnabled?.hashCode() ?: 0)) * 31 +
            (conditions?.hashCode() ?: 0)) * 31 +
            (imageUrlDark?.hashCode() ?: 0)) * 31 +
            (imageUrlLight?.hashCode() ?: 0)) * 31 +
            (forcedDisplay?.hashCode() ?: 0)) * 31 +
            (descriptionMap?.hashCode() ?: 0)) * 31 +
            webDisplayType.hashCode()) * 31 +
            paymentDirection.hashCode()) * 31 +
            (isLimitExhausted?.hashCode() ?: 0)) * 31 +
            (favoriteConditions?.hashCode() ?: 0)) * 31 +
            (maxAmountCurrencyIdMap?.hashCode() ?: 0)) * 31 +
            (minAmountCurrencyIdMap?.hashCode() ?: 0)) * 31 +
            (additionalRemotePayment?.hashCode() ?: 0)
    }

    /**
     * Prints every field, including the private paymentDirection and the full contents of each
     * map.
     */
    override fun toString(): String {
        return "RemotePayment(order=$order, nameMap=$nameMap, isActive=$isActive, paymentId=$paymentId, isEnabled=$isEnabled, conditions=$conditions, imageUrlDark=$imageUrlDark, imageUrlLight=$imageUrlLight, forcedDisplay=$forcedDisplay, descriptionMap=$descriptionMap, webDisplayType=$webDisplayType, paymentDirection=$paymentDirection, isLimitExhausted=$isLimitExhausted, favoriteConditions=$favoriteConditions, maxAmountCurrencyIdMap=$maxAmountCurrencyIdMap, minAmountCurrencyIdMap=$minAmountCurrencyIdMap, additionalRemotePayment=$additionalRemotePayment)"
    }
}
