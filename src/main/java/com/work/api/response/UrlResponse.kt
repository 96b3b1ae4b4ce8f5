package com.work.api.response

import com.google.gson.annotations.SerializedName

/**
 * The url stays null when the reply has no "url" key.
 */
class UrlResponse {
	@SerializedName("url")
	val url: String? = null
}
