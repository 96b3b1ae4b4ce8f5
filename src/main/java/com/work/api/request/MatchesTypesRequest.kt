/*
 * Holds a multi-match query with the same ids string as MatchesRequest but no get_results value,
 * serialized by Gson.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class MatchesTypesRequest (
    @SerializedName("match_ids") private val matchIds: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int
)
