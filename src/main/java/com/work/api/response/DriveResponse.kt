/*
 * Parses weekly draw results on top of BaseResponse2's error fields: a list of weeks and the
 * current ISO week number. Each Week holds its winners, a hasResults flag kept as a string, a
 * translation URL and its start time.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class DriveResponse : BaseResponse2() {
	@SerializedName("weeks")
	private var weeks: List<Week>? = null
	@SerializedName("currentIsoWeekNumber")
	private var currentWeekInYear: Int? = null

	class Week {
		@SerializedName("isoWeekNumber")
		var weekInYear: Int? = null
		@SerializedName("results")
		var winners: List<Winner>? = null
		@SerializedName("hasResults")
		var hasResults: String? = null
		@SerializedName("translationUrl")
		var translationUrl: String? = null
		/**
		 * Kept as the raw Long from translationStartUnix; no conversion to a date happens here.
		 */
		@SerializedName("translationStartUnix")
		var translationStartDate: Long? = null
	}

	class Winner {
		@SerializedName("number")
		var number: String? = null

		@SerializedName("prizeName")
		var prizeNames: String? = null

		@SerializedName("car")
		var isPrizeCar: String? = null

		@SerializedName("isMine")
		var isMine: String? = null

		@SerializedName("position")
		var position: Int? = null
	}
}
