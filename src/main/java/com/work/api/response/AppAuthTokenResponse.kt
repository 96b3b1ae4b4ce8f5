/*
 * Maps the JSON key "tkn" onto token; it stays null if the reply lacks that key.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class AppAuthTokenResponse {
	@SerializedName("tkn")
	var token: String? = null
}
