/*
 * Gson model that reads the code string nested in data into originalPromoCode.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class OriginalPromoCodeResponse {
    @SerializedName("data")
    private val data: Data? = null

    class Data {
        @SerializedName("code")
        private val originalPromoCode: String? = null
    }
}
