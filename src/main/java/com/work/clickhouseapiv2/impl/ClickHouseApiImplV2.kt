/*
 * Implements sendEvent by handing the request to the Retrofit API inside SimpleApi's
 * makeSimpleRequest, which supplies the device token to the lambda. The URL and provider id are
 * read once from Config at construction.
 */
package com.work.clickhouseapiv2.impl

import com.work.clickhouseapiv2.ClickHouseApiV2
import com.work.clickhouseapiv2.request.EventRequest
import com.work.clickhouseapiv2.retrofit.ClickHouseRetrofitApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi

class ClickHouseApiImplV2(
    config: ClickHouseApiV2.Config,
    httpDataStorage: HttpDataStorage,
    private val api: ClickHouseRetrofitApi
) : SimpleApi(httpDataStorage), ClickHouseApiV2 {
    override val url: String = config.url

    /**
     * Passed as the first argument of each sendEvents call that sendEvent makes.
     */
    private val providerId = config.providerId

    override suspend fun sendEvent(request: EventRequest) {
        // The base request helper supplies the device token for the call
        makeSimpleRequest { deviceToken: String ->
            api.sendEvents(
                providerId,
                request,
                deviceToken
            )
        }
    }
}
