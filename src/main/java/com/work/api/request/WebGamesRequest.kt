/*
 * Request body for a page of web games; unlike the lobby request, session is nullable here, and
 * page is a string.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class WebGamesRequest constructor(
	@SerializedName("page")
	val page: String,
	@SerializedName("session")
	val session: String?,
	@SerializedName("platforma")
	val platform: String,
	@SerializedName("lang_id")
	val languageId: Int
)
