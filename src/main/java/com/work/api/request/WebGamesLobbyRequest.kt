/*
 * Sends one game id together with session, platform and language id as a single request body.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class WebGamesLobbyRequest constructor(
	@SerializedName("game_id")
	val gameId: String,
	@SerializedName("session")
	val session: String,
	@SerializedName("platforma")
	val platform: String,
	@SerializedName("lang_id")
	val languageId: Int
)
