/*
 * Gson request body that sends a session with a promo code, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * promoCode is nullable, so a caller may build this without a code.
 */
class RegisterPromoCodeRequest(
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("promo")
    private val promoCode: String?,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
