/*
 * A page of coupons with current and total page numbers; the outer fields are private and set by
 * Gson, while Coupon fields are public strings.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class DriveMyTicketsResponse {
	@SerializedName("coupons")
	private var coupons: List<Coupon>? = null
	@SerializedName("currentPage")
	private var currentPage: Int? = null
	@SerializedName("totalPages")
	private var totalPages: Int? = null

	class Coupon {
		@SerializedName("number")
		var number: String? = null
		@SerializedName("isWin")
		var isWin: String? = null
		@SerializedName("issuedAt")
		var issuedAt: String? = null
	}
}
