/*
 * Reads a session string from the reply; it stays null if none is returned.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class CheckCodeResponse {
	@SerializedName("session")
	var session: String? = null
}
