package com.work.livechatapi

import com.work.networkext.ApiUrlProvider
import java.io.File
import java.io.Serializable

interface LivechatApi : ApiUrlProvider {

    interface Provider {
        fun getToken2(): String
        fun getSessionId(): String?
    }

    data class Config(val url: String) : Serializable

    suspend fun updateScore(score: Int, threadId: String, ratingType: String, scoreId: String)

    /**
     * Returns the uploaded file's URL; the implementation checks that field before returning it.
     */
    suspend fun uploadFile(file: File, contentType: String): String
}
