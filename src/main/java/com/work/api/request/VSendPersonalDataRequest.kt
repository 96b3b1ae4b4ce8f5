/*
 * Carries a user's personal details, identity document number and secret question with its answer
 * as one request body; Gson writes each property under its annotated key, so lastName goes out as
 * "surname".
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class VSendPersonalDataRequest(
	@field:SerializedName("name")
	val name: String,
	@field:SerializedName("session")
	val session: String,
	@field:SerializedName("surname")
	val lastName: String,
	@field:SerializedName("platforma")
	val platform: String,
	@field:SerializedName("patronymic")
	val patronymic: String,
	@field:SerializedName("lang_id")
	val languageId: Int,
	@field:SerializedName("id_num")
	val documentNumber: String,
	@field:SerializedName("secret_question")
	val secretQuestion: String,
	@field:SerializedName("secret_answer")
	val secretQuestionAnswer: String
)
