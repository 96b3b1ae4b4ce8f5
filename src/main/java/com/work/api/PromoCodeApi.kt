/*
 * Declares one suspend call that accepts a possibly null code and may return null.
 */
package com.work.api

interface PromoCodeApi {
    suspend fun redeemPromoCode(code: String?): String?
}
