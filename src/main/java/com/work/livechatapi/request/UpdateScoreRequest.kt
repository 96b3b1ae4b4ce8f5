/*
 * JSON body for the thread-properties update call, serialised by Gson. It holds the chat and
 * thread ids plus a nested properties.rating object with an integer score and an optional comment.
 */
package com.work.livechatapi.request

import com.google.gson.annotations.SerializedName

internal class UpdateScoreRequest(
    @SerializedName("chat_id")
    val chatId: String,
    @SerializedName("thread_id")
    val threadId: String,
    @SerializedName("properties")
    val properties: Properties,
) {

    class Properties(
        @SerializedName("rating")
        val rating: Rating
    )

    class Rating(
        @SerializedName("score")
        val score: Int,
        @SerializedName("comment")
        val comment: String?
    )
}
