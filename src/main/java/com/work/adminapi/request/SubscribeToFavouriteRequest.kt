/*
 * Gson body that describes one match to subscribe to. It carries type, login, sport, match and
 * championship ids and names, both team names, a push link and a start time.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

/**
 * Several fields use short keys: matchDate is sent as starts_at, team1Name and team2Name as c1 and
 * c2, and betRadarId as radar_id. sportId is an Int, and the other ids and the start time are
 * Long.
 */
class SubscribeToFavouriteRequest(
    @SerializedName("type")
    private val type: String,
    @SerializedName("login")
    private val login: String,
    @SerializedName("sport_id")
    private val sportId: Int,
    @SerializedName("match_id")
    private val matchId: Long,
    @SerializedName("champ_id")
    private val champId: Long,
    @SerializedName("push_link")
    private val pushLink: String,
    @SerializedName("starts_at")
    private val matchDate: Long,
    @SerializedName("match_name")
    private val matchName: String,
    @SerializedName("champ_name")
    private val champName: String,
    @SerializedName("sport_name")
    private val sportName: String,
    @SerializedName("c1")
    private val team1Name: String,
    @SerializedName("c2")
    private val team2Name: String,
    @SerializedName("radar_id")
    private val betRadarId: Long
)
