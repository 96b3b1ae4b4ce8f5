/*
 * Gson request body for registration, holding the code, phone, password, message id, currency and
 * language fields.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Wire keys differ from the Kotlin names: phone is sent as telnum, password as pwd and currencyId
 * as cash.
 */
class RegisterRequest(
    @SerializedName("code") private val code: String,
    @SerializedName("telnum") private val phone: String,
    @SerializedName("pwd") private val password: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("promo") private val promoCode: String?,
    @SerializedName("message_id") private val messageId: String,
    @SerializedName("cash") private val currencyId: Int,
    @SerializedName("lang_id") private val languageId: Int
)
