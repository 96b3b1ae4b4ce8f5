/*
 * Gson model of a data block with message_id, session_id and a channel parsed by ChannelResponse;
 * each may be null.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class SendCodeResponse{

    @SerializedName("data")
    private val data: Data? = null

    class Data{

        @SerializedName("channel")
        private val channel: ChannelResponse? = null

        @SerializedName("message_id")
        private val messageId: String? = null

        @SerializedName("session_id")
        private val sessionId: String? = null
    }

}
