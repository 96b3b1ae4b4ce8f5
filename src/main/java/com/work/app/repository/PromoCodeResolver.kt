/*
 * Maps a promo code that may be null to a result that may also be null.
 */
package com.work.app.repository

interface PromoCodeResolver {
    fun resolvePromoCode(code: String?): String?
}
