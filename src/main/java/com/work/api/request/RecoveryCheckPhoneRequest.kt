/*
 * Holds the me and phone strings with platform, language and the use_birthdate Int, serialized by
 * Gson under @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class RecoveryCheckPhoneRequest (
        @SerializedName("me") private val me: String,
        @SerializedName("phone") private val phone: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("lang_id") private val languageId: Int,
        @SerializedName("use_birthdate") private val useBirthday: Int
)
