package com.work.api.impl

import app.lambdas2.ApiRequestFactory
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.PromoCodeApi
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
     * rejects never yields a sum. The promo code goes to ApiRequestFactory.
     */
    override suspend fun registerPromoCode(promoCode: String): String = executeRequest(
        factory = ApiRequestFactory(this, promoCode, 10),
        request = { request, headers ->
            promoCodeRetrofitApi.registerPromoCode(request, headers).requireData().sum
        }
    )

}
