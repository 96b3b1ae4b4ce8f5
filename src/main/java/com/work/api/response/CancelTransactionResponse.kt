/*
 * The JSON key "response" is read into message, which stays null when the key is missing.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class CancelTransactionResponse {
	@SerializedName("response")
	var message: String? = null
}
