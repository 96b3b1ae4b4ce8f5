/*
 * Gson request body sending a step string with session, platform and language id.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * step is a free String with no check, so its value is set entirely by the caller.
 */
class UserEditRequest(
    @SerializedName("step")
    private val step: String,
    @SerializedName("session")
    private val session: String,
    @SerializedName("platforma")
    private val platform: String,
    @SerializedName("lang_id")
    private val languageId: Int
) {
}
