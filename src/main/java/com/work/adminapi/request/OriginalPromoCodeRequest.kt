/*
 * Gson body that sends an Int language id and a promo-code string, with friendlyPromoCode written
 * under the code key.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class OriginalPromoCodeRequest(
    @SerializedName("lang_id")
    private val langId: Int,
    @SerializedName("code")
    private val friendlyPromoCode: String
)
