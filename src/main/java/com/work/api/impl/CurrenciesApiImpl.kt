/*
 * Fetches currencies through BaseApiImpl's makeRequestNotAuth and maps each raw entry into a
 * Currency. It passes a factory that builds a CurrenciesRequest from platform and the caller's
 * parameter, and a block that sends that request with a coupon code through the Retrofit API.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.Currency
import com.work.api.retrofit.CurrenciesRetrofitApi
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import com.work.api.request.CurrenciesRequest

class CurrenciesApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val currenciesRetrofitApi: CurrenciesRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {
    /**
     * Entries with a missing or non-integer id are dropped, and a null or blank name or code
     * becomes an empty string. A null data list gives an empty result.
     */
    suspend fun getCurrencies(requestParam: Int): List<Currency> = makeRequestNotAuth({ CurrenciesRequest(platform, requestParam) }, { request, couponCode ->
        currenciesRetrofitApi.getCurrencies(request, couponCode).data?.mapIndexedNotNull { index, currenciesResponse ->
            currenciesResponse.id?.toIntOrNull()?.let { id ->
                // Without a parsable value, the position in the response is used instead
                Currency(id, currenciesResponse.name?.takeUnless { it.isBlank() }.orEmpty(), currenciesResponse.code?.takeUnless { it.isBlank() }.orEmpty(), currenciesResponse.precision?.toIntOrNull() ?: index)
            }
        }.orEmpty()
    })
}
