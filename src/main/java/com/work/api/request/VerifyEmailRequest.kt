/*
 * Body for checking an email code in a session; only the code is nullable, while session, platform
 * and language id are required.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class VerifyEmailRequest(
	@field:SerializedName("code")
	val code: String?,
	@field:SerializedName("session")
	val session: String,
	@field:SerializedName("platforma")
	val platform: String,
	@field:SerializedName("lang_id")
	val languageId: Int
)
