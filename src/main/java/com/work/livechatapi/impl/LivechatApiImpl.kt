/*
 * Implements LivechatApi over the Retrofit interface; each call runs inside SimpleApi's
 * makeSimpleRequest, whose lambda receives a token that is sent together with provider.token2.
 */
package com.work.livechatapi.impl

import com.work.livechatapi.LivechatApi
import com.work.livechatapi.request.UpdateScoreRequest
import com.work.livechatapi.retrofit.LivechatRetrofitApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.utils.checkResponseField
import java.io.File
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal class LivechatApiImpl(
    config: LivechatApi.Config,
    httpDataStorage: HttpDataStorage,
    private val provider: LivechatApi.Provider,
    private val retrofitApi: LivechatRetrofitApi
) : SimpleApi(httpDataStorage), LivechatApi {
    override val url: String = config.url

    override suspend fun updateScore(score: Int, chatId: String, comment: String?, threadId: String) {
        makeSimpleRequest { token ->
            val rating = UpdateScoreRequest.Rating(score = score, comment = comment)
            val properties = UpdateScoreRequest.Properties(rating = rating)
            val request = UpdateScoreRequest(chatId = chatId, threadId = threadId, properties = properties)
            // token2 is read on each request, so a changed value is used without rebuilding.
            retrofitApi.updateThreadProperties(request, token, provider.token2)
        }
    }

    override suspend fun uploadFile(file: File, contentType: String): String {
        return makeSimpleRequest { token ->
            val requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val url = retrofitApi.uploadFile(multipartBody, token, provider.token2).url
            // Only the url field of the upload response is kept; if it is null and this check
            // returns normally, the !! below throws.
            url.checkResponseField("url")
            url!!
        }
    }

}
