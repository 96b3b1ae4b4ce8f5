/*
 * Completes a profile edit step with an email code; unlike EditUserRequest it sends only step,
 * session, platforma, email_code and lang_id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class FinishEditUserRequest(
    @SerializedName("step") private val step: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("email_code") private val emailCode: String,
    @SerializedName("lang_id") private val languageId: Int
)
