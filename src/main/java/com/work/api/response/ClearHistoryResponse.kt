/*
 * Holds status and msg; unlike CanClearHistoryResponse, the message field here is public.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class ClearHistoryResponse {
	@SerializedName("status")
	var status: String? = null
	@SerializedName("msg")
	var statusMessage: String? = null
}
