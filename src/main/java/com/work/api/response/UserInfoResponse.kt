/*
 * Gson model of a user profile reply: session, login, contact and identity fields, currency and
 * decimals, several flag strings, a nested Info type and message pair, and a list of
 * UserInfoBonusResponse bonuses. Only currencyId and decimals are read as integers. Flags such as
 * "vip" or "email_approve" arrive as strings, so callers decide how to interpret them.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class UserInfoResponse {
	@SerializedName("session")
	val session: String? = null
	@SerializedName("l")
	val login: String? = null
	@SerializedName("e")
	val email: String? = null
	@SerializedName("curid")
	val currencyId: Int? = null
	@SerializedName("can_watch_video")
	val canWatchVideo: String? = null
	/**
	 * Raw "rd" string; converting it to a date is left to the caller.
	 */
	@SerializedName("rd")
	val registrationDateSec: String? = null
	@SerializedName("vip")
	val isVip: String? = null
	@SerializedName("cntr")
	val country: String? = null
	@SerializedName("fn")
	val name: String? = null
	@SerializedName("ln")
	val secondName: String? = null
	@SerializedName("t")
	val phone: String? = null
	@SerializedName("decimals")
	val decimals: Int? = null
	@SerializedName("stat_pr")
	val priority: String? = null
	@SerializedName("email_approve")
	val isEmailApproved: String? = null
	@SerializedName("maxdrive")
	val driveActivatedDate: String? = null
	@SerializedName("v1")
	val v1: String? = null
	@SerializedName("v2")
	val v2: String? = null
	@SerializedName("v3")
	val v3: String? = null
	@SerializedName("v4")
	val v4: String? = null
	@SerializedName("info")
	val info: Info? = null
	@SerializedName("ident_level")
	val identLevel: String? = null
	@SerializedName("bonuses")
	val bonuses: LinkedList<UserInfoBonusResponse>? = null

	class Info {
		@SerializedName("type")
		val type: String? = null
		@SerializedName("message")
		val message: String? = null
	}
}
