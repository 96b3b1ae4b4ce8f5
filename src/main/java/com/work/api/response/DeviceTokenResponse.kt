/*
 * Reads the "assigned" key into success as a string, not a Boolean.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class DeviceTokenResponse {
	@SerializedName("assigned")
	var success: String? = null
}
