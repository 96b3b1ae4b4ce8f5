/*
 * Gson body that carries only a platform and a language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class AllSportsRequest(
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
