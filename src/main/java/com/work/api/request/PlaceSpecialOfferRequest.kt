/*
 * Holds the request for placing a special offer, serialized by Gson with the @SerializedName keys.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

/**
 * amount is written under the key betsum, as a String.
 */
class PlaceSpecialOfferRequest (
    @SerializedName("id") private val id: Int,
    @SerializedName("betsum") private val amount: String,
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String,
    @SerializedName("lang_id") private val languageId: Int
)
