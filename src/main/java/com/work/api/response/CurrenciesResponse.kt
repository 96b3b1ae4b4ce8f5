package com.work.api.response

import com.google.gson.annotations.SerializedName

/**
 * One currency of /api/currencies/: every field comes as a string and may be missing.
 */
class CurrenciesResponse {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("code")
    val code: String? = null

    @SerializedName("precision")
    val precision: String? = null
}
