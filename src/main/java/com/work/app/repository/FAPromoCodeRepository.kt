/*
 * Applies a promo code with an optional advertiser id, or clears it.
 */
package com.work.app.repository

interface FAPromoCodeRepository {
    fun applyPromoCode(promoCode: String, advertiserId: String?)
    fun clearPromoCode()
}
