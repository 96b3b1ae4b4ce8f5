/*
 * Cash-out reply with divider, the co_real value as maxAmount, and status, all kept as strings
 * rather than numbers.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class CashOutResponse {
	@SerializedName("divider")
	var divider: String? = null
	@SerializedName("co_real")
	var maxAmount: String? = null
	@SerializedName("status")
	var status: String? = null
}
