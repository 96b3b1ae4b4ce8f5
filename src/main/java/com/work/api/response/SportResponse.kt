/*
 * Gson model of one sport: name, integer id and integer match count.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class SportResponse {
	@SerializedName("n")
	val name: String? = null
	@SerializedName("id")
	val id: Int? = null
	@SerializedName("c")
	val matchCount: Int? = null
}
