/*
 * Gson model of one bonus, used as the element type of UserInfoResponse.bonuses. It holds an id,
 * start and end times, coefficient limits, a minimum outcome count, payout type, title, sum and
 * allowed type. Only bonusId is numeric; the rest stay strings.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class UserInfoBonusResponse {
	@SerializedName("bonus_id")
	val bonusId: Int? = null
	@SerializedName("date_add_ts")
	val startDate: String? = null
	@SerializedName("date_end_ts")
	val endDate: String? = null
	@SerializedName("max_koef")
	val maxCoefficient: String? = null
	@SerializedName("min_koef")
	val minCoefficient: String? = null
	@SerializedName("min_koef_cnt")
	val minOutcomesCount: String? = null
	@SerializedName("PayoutType")
	val payOutType: String? = null
	@SerializedName("title")
	val title: String? = null
	@SerializedName("summ")
	val sum: String? = null
	@SerializedName("allowed_type")
	val allowedType: String? = null
}
