/*
 * Declares the livechat client contract: a url-bearing Config, a Provider supplying token2 and an
 * optional sessionId, and suspend calls for scoring and uploads.
 */
package com.work.livechatapi

import com.work.networkext.ApiUrlProvider
import java.io.File
import java.io.Serializable

interface LivechatApi : ApiUrlProvider {

    interface Provider {
        val token2: String
        val sessionId: String?
    }

    data class Config(val url: String) : Serializable

    suspend fun updateScore(score: Int, chatId: String, comment: String?, threadId: String)

    suspend fun uploadFile(file: File, contentType: String): String
}
