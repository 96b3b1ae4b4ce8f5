/*
 * Request for one step of a profile edit, holding contact, name, question and answer, and passp
 * data; all twelve fields are non-null.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Key names differ from property names: lastName is sent as family, firstName as f_name,
 * patronymic as l_name, phone as tel and passport as passp.
 */
class EditUserRequest(
    @SerializedName("step") private val step: String,
    @SerializedName("email") private val email: String,
    @SerializedName("tel") private val phone: String,
    @SerializedName("answer") private val answer: String,
    @SerializedName("session") private val session: String,
    @SerializedName("family") private val lastName: String,
    @SerializedName("question") private val question: String,
    @SerializedName("passp") private val passport: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("f_name") private val firstName: String,
    @SerializedName("lang_id") private val languageId: Int,
    @SerializedName("l_name") private val patronymic: String
)
