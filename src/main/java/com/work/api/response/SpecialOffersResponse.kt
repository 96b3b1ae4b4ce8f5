/*
 * Gson model for an offer with top-level "c", "bet_t", "s" and "id" strings and an "it" list of
 * Item rows. All values stay strings, so callers parse any numbers themselves.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class SpecialOffersResponse {
	@SerializedName("c")
	val realCoefficient: String? = null
	@SerializedName("bet_t")
	val placedBetCount: String? = null
	@SerializedName("s")
	val coefficient: String? = null
	@SerializedName("id")
	val id: String? = null
	@SerializedName("it")
	val items: List<Item>? = null

	class Item {
		/**
		 * Item reads its coefficient from "k", not the "s" key used by the top-level coefficient.
		 */
		@SerializedName("k")
		val coefficient: String? = null
		@SerializedName("d")
		val matchDate: String? = null
		@SerializedName("n")
		val matchName: String? = null
		@SerializedName("cn")
		val champName: String? = null
		@SerializedName("e")
		val stakeName: String? = null
	}
}
