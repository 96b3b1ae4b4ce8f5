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

class LivechatApiImpl(
    config: LivechatApi.Config,
    httpDataStorage: HttpDataStorage,
    private val provider: LivechatApi.Provider,
    private val retrofitApi: LivechatRetrofitApi
) : SimpleApi(httpDataStorage), LivechatApi {

    override suspend fun updateScore(score: Int, threadId: String, ratingType: String, scoreId: String) {
        makeSimpleRequest { token ->
            val rating = UpdateScoreRequest.Rating(score = score, type = ratingType)
            val properties = UpdateScoreRequest.Properties(rating = rating)
            // threadId is sent as the request id, and scoreId as its action.
            val request = UpdateScoreRequest(id = threadId, action = scoreId, properties = properties)
            // getToken2() is read on each request, so a changed value is used without rebuilding.
            retrofitApi.updateThreadProperties(request, token, provider.getToken2())
        }
    }

    override suspend fun uploadFile(file: File, contentType: String): String {
        // An unparsable content type gives a null media type instead of throwing.
        return makeSimpleRequest { token ->
            val requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
            // Sent under the form field "file", named after the local file.
            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val url = retrofitApi.uploadFile(multipartBody, token, provider.getToken2()).url
            checkResponseField(url, "url")
            url
        }
    }

}
