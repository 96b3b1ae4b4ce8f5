/*
 * Gson model for a search reply whose "search" array is read into a LinkedList of Item. Each Item
 * holds a match's id, name, sport, championship, date, regions and type, with any missing key left
 * null.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class SearchMatchesResponse {
	@SerializedName("search")
	val items: LinkedList<Item>? = null

	class Item {
		@SerializedName("mid")
		val matchId: Long? = null
		@SerializedName("m")
		val matchName: String? = null
		@SerializedName("sport_id")
		val sportId: Int? = null
		@SerializedName("c")
		val champName: String? = null
		@SerializedName("ut")
		val date: String? = null
		@SerializedName("dl")
		val regions: String? = null
		@SerializedName("s")
		val sportName: String? = null
		@SerializedName("t")
		val type: String? = null
	}
}
