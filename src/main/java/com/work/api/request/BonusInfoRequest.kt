/*
 * Gson body that asks about one bonus by id, with platform and language id but no session.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class BonusInfoRequest(
    @SerializedName("bonus_id") private val bonusId: Int,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int,
)
