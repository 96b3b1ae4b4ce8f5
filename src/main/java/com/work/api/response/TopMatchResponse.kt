/*
 * Gson model reading a single "matchid" string into id, null when absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class TopMatchResponse {
	@SerializedName("matchid")
	val id: String? = null
}
