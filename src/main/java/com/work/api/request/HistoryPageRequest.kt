/*
 * One page of a session's history: filter and offset go out with time_shift, lang_id, session and
 * platforma, and every field is non-null.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class HistoryPageRequest(
    @SerializedName("filter") private val filter: String,
    @SerializedName("offset") private val offset: Int,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int
)
