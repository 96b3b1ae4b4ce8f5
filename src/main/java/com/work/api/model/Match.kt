/*
 * Holds one sports match as an immutable value that kotlinx.serialization encodes and decodes, and
 * that Java serialization can also write. It carries both teams, the status, match info, the
 * championship and a map of extra typed properties keyed by name.
 */
package com.work.api.model

/**
 * Every property is marked Required, so decoding fails if any key is absent from the input,
 * including additionalProperties, even when it is empty.
 */
@kotlinx.serialization.Serializable
data class Match(

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "id")
    val id: kotlin.Long,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "date")
    val date: kotlin.Long,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "name")
    val name: kotlin.String,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "type")
    val type: MatchType,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "sport")
    val sport: Sport,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "isTop")
    val isTop: kotlin.Boolean,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "team1")
    val team1: Team,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "team2")
    val team2: Team,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "status")
    val status: MatchStatus,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "matchInfo")
    val matchInfo: MatchInfo,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "championship")
    val championship: Championship,

    @kotlinx.serialization.Required
    @kotlinx.serialization.SerialName(value = "additionalProperties")
    val additionalProperties: Map<kotlin.String, AdditionalProperty>

) : java.io.Serializable {
    // The empty companion object lets extensions be declared on Match.Companion; it holds no
    // state.
    companion object {
    }
}
