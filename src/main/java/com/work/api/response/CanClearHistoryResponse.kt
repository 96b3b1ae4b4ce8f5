/*
 * Parses status and msg; statusMessage is private, and Gson still sets it through reflection.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class CanClearHistoryResponse {
	@SerializedName("status")
	var status: String? = null

	@SerializedName("msg")
	private var statusMessage: String? = null
}
