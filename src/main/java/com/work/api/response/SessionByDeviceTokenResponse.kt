/*
 * Gson model reading a single "session" string, null when absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class SessionByDeviceTokenResponse {
	@SerializedName("session")
	val session: String? = null
}
