/*
 * Gson model for a results-by-date reply: a top-level "rs" array read into a LinkedList of Item
 * entries, plus an "h" string. Each Item carries two team names and ids, a timestamp, a match id
 * and name, and a nested Data object. Keys absent from the JSON leave their field null.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class ResultByDateResponse {
	@SerializedName("rs")
	val items: LinkedList<Item>? = null
	@SerializedName("h")
	val sportAndChampNames: String? = null

	class Item {
		@SerializedName("c1")
		val team1Name: String? = null
		@SerializedName("c2")
		val team2Name: String? = null
		@SerializedName("timestamp")
		val date: String? = null
		@SerializedName("com1SB")
		val team1Id: String? = null
		@SerializedName("com2SB")
		val team2Id: String? = null
		@SerializedName("id")
		val matchId: Long? = null
		@SerializedName("h")
		val matchName: String? = null
		@SerializedName("it")
		val data: Data? = null
	}

	class Data {
		@SerializedName("main")
		val main: String? = null
	}
}
