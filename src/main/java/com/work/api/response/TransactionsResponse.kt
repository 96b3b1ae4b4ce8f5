/*
 * Gson model for a transaction history page: a "bonuses" array, a "list" array of Item records and
 * an integer "pages" count. Amounts, dates and flags all arrive as strings, and any absent key
 * leaves its field null.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class TransactionsResponse {
	@SerializedName("bonuses")
	val bonuses: LinkedList<Bonus>? = null
	@SerializedName("list")
	val items: LinkedList<Item>? = null
	@SerializedName("pages")
	val pagesCount: Int? = null

	class Bonus {
		@SerializedName("name")
		val name: String? = null
		@SerializedName("timestamp")
		val date: String? = null
		@SerializedName("sum")
		val amount: String? = null
	}

	class Item {
		@SerializedName("id")
		val id: String? = null
		@SerializedName("status")
		val status: String? = null
		/**
		 * Read from the "data" key, not from "timestamp" as Bonus.date is.
		 */
		@SerializedName("data")
		val date: String? = null
		@SerializedName("type2")
		val type2: String? = null
		@SerializedName("descr")
		val description: String? = null
		@SerializedName("sum")
		val amount: String? = null
		@SerializedName("is_back")
		val couldCancel: String? = null
		@SerializedName("info")
		val info: String? = null
		@SerializedName("info2")
		val info2: String? = null
		/**
		 * Kept separate from couldCancel; each is a raw string from its own key.
		 */
		@SerializedName("L2L")
		val couldCancel2: String? = null
	}
}
