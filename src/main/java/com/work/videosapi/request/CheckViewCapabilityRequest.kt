/*
 * Serializable request body for a match view-capability check; login, platform and languageId are
 * written under the JSON keys guid, kzPlatform and langId.
 */
package com.work.videosapi.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckViewCapabilityRequest(
    val isApp: Boolean,
    @SerialName("guid")
    val login: String,
    val matchId: String,
    @SerialName("kzPlatform")
    val platform: String,
    @SerialName("langId")
    val languageId: Int,
    val videoPlatform: String,
) {
    /**
     * Fills isApp with true and videoPlatform with COMAPP for callers.
     */
    constructor(login: String, matchId: String, platform: String, languageId: Int) : this(
        isApp = true,
        login = login,
        matchId = matchId,
        platform = platform,
        languageId = languageId,
        videoPlatform = "COMAPP"
    )
}
