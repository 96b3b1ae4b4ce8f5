/*
 * Holds what is sent to request a phone code: me, phone, session, platform and language id, plus a
 * nullable app id, two nullable captcha tokens and a nullable public key.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class VSendPhoneCodeRequest(
	@field:SerializedName("me")
	val me: String,
	@field:SerializedName("phone")
	val phone: String,
	@field:SerializedName("session")
	val session: String,
	@field:SerializedName("platforma")
	val platform: String,
	@field:SerializedName("h_app_id")
	val hmsAppId: String?,
	@field:SerializedName("lang_id")
	val languageId: Int,
	@field:SerializedName("g_hash_token")
	val gmsCaptchaToken: String?,
	@field:SerializedName("h_hash_token")
	val hmsCaptchaToken: String?,
	@field:SerializedName("pk")
	val publicKey: String?
)
