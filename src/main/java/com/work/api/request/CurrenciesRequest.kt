/*
 * Asks for currencies; carries only platforma and lang_id, no session.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CurrenciesRequest(
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
