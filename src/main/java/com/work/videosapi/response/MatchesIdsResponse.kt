/*
 * Deserializes a nested string map; absent data defaults to null.
 */
package com.work.videosapi.response

import kotlinx.serialization.Serializable

@Serializable
data class MatchesIdsResponse(
    val data: Map<String, Map<String, String>>? = null
)
