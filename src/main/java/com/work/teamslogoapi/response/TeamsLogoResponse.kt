/*
 * Deserialization model for a list of entity logos; every field is nullable with a null default,
 * so missing JSON keys decode to null instead of failing.
 */
package com.work.teamslogoapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamsLogoResponse(
    val items: List<Item>? = null
) {
    @Serializable
    data class Item(
        @SerialName("entityId")
        val id: Long? = null,
        val logo: Logo? = null
    )

    @Serializable
    data class Logo(
        @SerialName("logoUrl")
        val url: String? = null
    )
}
