/*
 * Reads a list of languages from the "data" key, each with an id and a display name taken from
 * "header".
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class LanguagesResponse {
    @SerializedName("data")
    val data: LinkedList<Item>? = null

    class Item {
        @SerializedName("id")
        val id: String? = null

        @SerializedName("header")
        val name: String? = null
    }
}
