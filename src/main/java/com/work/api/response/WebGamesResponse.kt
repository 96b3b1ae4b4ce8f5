/*
 * Extending ArrayList lets Gson read a top-level JSON array straight into Item entries with a
 * picture, name and id.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class WebGamesResponse : ArrayList<WebGamesResponse.Item>() {
	class Item {
		@SerializedName("pic")
		val imageUrl: String? = null
		@SerializedName("name")
		val name: String? = null
		@SerializedName("game_id")
		val id: String? = null
	}
}
