/*
 * Holds the four values of a per-match query, serialized by Gson with the wire keys from
 * @SerializedName.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable, so every key is always sent.
 */
class MatchTypeRequest (
    @SerializedName("id") private val matchId: Long,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("time_shift") private val timeShift: Int,
    @SerializedName("lang_id") private val languageId: Int
)
