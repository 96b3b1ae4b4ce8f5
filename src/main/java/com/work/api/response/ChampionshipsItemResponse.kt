/*
 * One championship list entry with name, two ids ("rid" as id, "id" as id2), a match count kept as
 * a string, and two comments.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class ChampionshipsItemResponse {
	@SerializedName("n")
	var name: String? = null
	@SerializedName("rid")
	var id: String? = null
	@SerializedName("id")
	var id2: String? = null
	@SerializedName("cm")
	var matchesCount: String? = null
	@SerializedName("com")
	var comment1: String? = null
	@SerializedName("ccc")
	var comment2: String? = null
}
