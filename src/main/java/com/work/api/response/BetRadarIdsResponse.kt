/*
 * The "data" array is read straight into a list of longs, with no envelope class.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class BetRadarIdsResponse {
	@SerializedName("data")
	var ids: List<Long>? = null
}
