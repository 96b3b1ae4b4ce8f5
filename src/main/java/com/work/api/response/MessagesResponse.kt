/*
 * One message with its id, text, date and read status; the date and status are kept as raw
 * strings.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class MessagesResponse {
    @SerializedName("add_date")
    val date: String? = null

    @SerializedName("id")
    val id: Long? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("read_status")
    val status: String? = null
}
