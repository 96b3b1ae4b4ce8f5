package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.PromoCodeApi
import com.work.api.request.RegisterPromoCodeRequest
import com.work.api.retrofit.PromoCodeRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class PromoCodeApiImpl (
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage : HttpDataStorage,
    private val promoCodeRetrofitApi: PromoCodeRetrofitApi,
): BaseApiImpl( httpDataStorage, config, provider, error401Handler), PromoCodeApi {

    /**
     * Returns only the sum field of the reply. requireData runs before sum is read, so a reply it
     * rejects never yields a sum. The promo code goes with the current session.
     */
    override suspend fun redeemPromoCode(code: String?): String? = makeRequest(
        { session -> RegisterPromoCodeRequest(session, platform, code, provider.version) },
        { request, requestId ->
            promoCodeRetrofitApi.registerPromoCode(request, requestId).requireData().sum
        }
    )

}
