/*
 * Holds the "message_id" value as a string; it is null if absent.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class RecoveryMessageIdResponse {
    @SerializedName("message_id")
    val messageId: String? = null
}
