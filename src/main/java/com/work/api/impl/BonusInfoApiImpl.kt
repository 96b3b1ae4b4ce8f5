/*
 * Fetches bonus info for one id through makeRequestNotAuth, passing one lambda that builds the
 * request and one that sends it to the given url and maps the reply into BonusInfo.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.BonusInfo
import com.work.api.request.BonusInfoRequest
import com.work.api.retrofit.BonusInfoRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.checkResponseField

class BonusInfoApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val bonusInfoRetrofitApi: BonusInfoRetrofitApi,
) : BaseApiImpl(
    config = config,
    provider = provider,
    error401Handler = error401Handler,
    httpDataStorage = httpDataStorage
) {

    /**
     * id.toInt() throws NumberFormatException for a non-numeric id such as "abc", while "007" is
     * sent as 7.
     */
    suspend fun getBonusInfo(id: String): BonusInfo = makeRequestNotAuth(
        { BonusInfoRequest(id.toInt(), platform, provider.version) },
        { request: BonusInfoRequest, url: String ->
            val responseData = bonusInfoRetrofitApi.getBonusInfo(request, url).requireData()
            // The result keeps the caller's string id, so "007" comes back as "007". Only
            // rulesHtml goes through checkResponseField; rulesPdf is copied as is.
            BonusInfo(
                id = id,
                pdfUrl = responseData.rulesPdf,
                htmlUrl = responseData.rulesHtml.checkResponseField("rules_html")
            )
        }
    )
}
