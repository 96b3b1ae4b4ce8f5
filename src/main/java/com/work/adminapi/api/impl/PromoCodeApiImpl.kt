/*
 * Fetches a device's promo code through an unauthenticated request that pairs the device id with
 * the configured platform.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.request.PromoCodeByDeviceIdRequest
import com.work.adminapi.retrofit.PromoCodeRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class PromoCodeApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val promoCodeRetrofitApi: PromoCodeRetrofitApi,
) : BaseApiImpl(
    adminApiCore,
    httpDataStorage,
    config,
    callback,
    provider
) {

    /**
     * Yields null when the response has no data or no promo code.
     */
    suspend fun getPromoCodeByDeviceId(deviceId: String): String? =
        makeRequestNotAuth(
            { PromoCodeByDeviceIdRequest(deviceId, config.platform) },
            { request, url -> promoCodeRetrofitApi.fetchPromoCode(request, url).data?.promoCode },
        )
}
