/*
 * Has the same divider and co_real fields as CashOutResponse, without status.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class FindOutCashOutResponse {
	@SerializedName("divider")
	var divider: String? = null
	@SerializedName("co_real")
	var maxAmount: String? = null
}
