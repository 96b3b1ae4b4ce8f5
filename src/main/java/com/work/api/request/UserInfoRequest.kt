/*
 * Gson request body sending session, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * Unlike SpecialOffersRequest, session here is non-null.
 */
class UserInfoRequest(
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
