/*
 * Request body that Gson serializes as JSON with the login and match_id keys.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class UnsubscribeFromFavouriteRequest(@SerializedName("login") private val login: String, @SerializedName("match_id") private val matchId: String)
