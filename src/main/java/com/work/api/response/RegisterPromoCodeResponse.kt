/*
 * Reads the "summ" key into sum, kept as a string.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class RegisterPromoCodeResponse {
    @SerializedName("summ")
    val sum: String? = null
}
