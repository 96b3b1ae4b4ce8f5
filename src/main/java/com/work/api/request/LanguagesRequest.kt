/*
 * Requests the language list; platforma is its only field, with no lang_id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class LanguagesRequest(
    @SerializedName("platforma") private val platform: String
)
