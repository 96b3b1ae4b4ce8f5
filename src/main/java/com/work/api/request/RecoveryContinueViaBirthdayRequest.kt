/*
 * Gson request body for a recovery step: each private constructor property is written under the
 * JSON key named in its annotation.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * useBirthday is an Int, not a Boolean, so the flag goes out as a JSON number under use_birthdate.
 */
class RecoveryContinueViaBirthdayRequest(
    @SerializedName(value = "me")
    private val me: String,
    @SerializedName(value = "phone")
    private val phone: String,
    @SerializedName(value = "birth_date")
    private val birthday: String,
    @SerializedName(value = "platforma")
    private val platform: String,
    @SerializedName(value = "lang_id")
    private val languageId: Int,
    @SerializedName(value = "use_birthdate")
    private val useBirthday: Int
) {
}
