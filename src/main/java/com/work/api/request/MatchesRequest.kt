/*
 * Holds a query for several matches at once, serialized by Gson with the keys from
 * @SerializedName.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * matchIds is a single String, so several ids must be combined into it before construction;
 * withResults is an Int and is sent as a number.
 */
class MatchesRequest (
        @SerializedName("match_ids") private val matchIds: String,
        @SerializedName("platforma") private val platform: String,
        @SerializedName("time_shift") private val timeShift: Int,
        @SerializedName("lang_id") private val languageId: Int,
        @SerializedName("get_results") private val withResults: Int
)
