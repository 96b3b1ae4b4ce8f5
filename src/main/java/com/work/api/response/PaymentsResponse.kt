/*
 * Reads payment methods as a map from each JSON key to that method's details. Gson builds the
 * declared LinkedHashMap, so iteration follows the key order of the response.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

class PaymentsResponse {
    @SerializedName("methods")
    val methods: LinkedHashMap<String, Item>? = null

    class Item {
        @SerializedName("img")
        val imageUrlPath: String? = null

        /**
         * Kept as a string, so a text sort puts "10" before "2".
         */
        @SerializedName("order")
        val order: String? = null

        @SerializedName("name")
        val name: String? = null

        /**
         * The min and max limits are text and are not parsed into numbers here.
         */
        @SerializedName("min")
        val minText: String? = null

        @SerializedName("max")
        val maxText: String? = null

        @SerializedName("bonus_text")
        val bonusText: String? = null

        @SerializedName("additional_text")
        val additionalText: String? = null

        @SerializedName("additional_link")
        val additionalLink: String? = null

        @SerializedName("alert_text")
        val alertText: String? = null
    }
}
