/*
 * Holds only the session and platform for a read-all-messages call; no language id is sent.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class ReadAllMessagesRequest (
    @SerializedName("session") private val session: String,
    @SerializedName("platforma") private val platform: String
)
