/*
 * Holds one status string parsed from JSON; it stays null when the key is missing.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class ActivateDriveResponse {
	@field:SerializedName("status")
	var status: String? = null
}
