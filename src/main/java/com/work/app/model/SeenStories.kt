/*
 * Gson-mapped record of how many times a story id was seen and when it was first and last seen, in
 * milliseconds.
 */
package com.work.app.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class SeenStories(
    @SerializedName("id") val id: String,
    @SerializedName("seen_count") val seenCount: Int,
    @SerializedName("last_seen") val lastSeenTimestampMs: Long,
    @SerializedName("first_seen") val firstSeenTimestampMs: Long,
) : java.io.Serializable
