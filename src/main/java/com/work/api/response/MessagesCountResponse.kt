/*
 * Holds three message counts (read, unread and waiting), each null when its key is absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class MessagesCountResponse {
    @SerializedName("readed")
    val readCount: Int? = null

    @SerializedName("notread")
    val notReadCount: Int? = null

    @SerializedName("waiting")
    val waitingCount: Int? = null
}
