/*
 * Holds a promo code, its saved time and attempt count, and string promo parameters that can be
 * read, put and removed by key.
 */
package com.work.app.storage

interface FAPromoCodeStorage {
    val promoCode: String?
    fun clearPromoCode()

    val promoCodeTime: Long?
    fun savePromoCodeTime(time: Long)
    val promoCodeAttempts: Int
    fun resetPromoCodeAttempts()

    fun getPromoParam(key: String): String?
    fun putPromoParam(key: String, value: String)
    fun removePromoParam(key: String)
}
