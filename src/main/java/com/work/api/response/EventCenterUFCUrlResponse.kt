/*
 * Holds the single "url" string from the reply, which stays null if absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class EventCenterUFCUrlResponse {
	@SerializedName("url")
	var url: String? = null
}
