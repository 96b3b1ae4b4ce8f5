/*
 * Gson model reading a "url" and a "name" string, null when absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class WebGameLobbyResponse {
	@SerializedName("url")
	val url: String? = null
	@SerializedName("name")
	val name: String? = null
}
