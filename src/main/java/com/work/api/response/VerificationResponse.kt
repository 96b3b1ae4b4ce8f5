/*
 * Gson model of a status string plus an integer "code" and a "msg" text.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class VerificationResponse {
	@SerializedName("status")
	val status: String? = null
	@SerializedName("code")
	val errorCode: Int? = null
	@SerializedName("msg")
	val errorMessage: String? = null
}
