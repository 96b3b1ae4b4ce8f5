/*
 * Gson model of edited profile data, each value a nullable string read from its JSON key. Field
 * names differ from the keys: "l_name" fills patronymic and "family" fills lastName.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class UserEditResponse {
	@SerializedName("f_name")
	private val firstName: String? = null
	@SerializedName("docnum")
	private val document: String? = null
	@SerializedName("l_name")
	private val patronymic: String? = null
	@SerializedName("family")
	private val lastName: String? = null
	@SerializedName("tel_num")
	private val phone: String? = null
	@SerializedName("email")
	private val email: String? = null
}
