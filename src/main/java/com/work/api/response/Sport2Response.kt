/*
 * Gson model of one sport: name, integer id and integer order.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class Sport2Response {
	@SerializedName("n")
	val name: String? = null
	@SerializedName("i")
	val id: Int? = null
	@SerializedName("o")
	val order: Int? = null
}
