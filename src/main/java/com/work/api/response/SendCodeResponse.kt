/*
 * Gson model reading a single "message_id" string, null when absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class SendCodeResponse {
	@SerializedName("message_id")
	val messageId: String? = null
}
