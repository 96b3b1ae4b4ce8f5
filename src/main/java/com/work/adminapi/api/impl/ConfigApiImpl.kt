/*
 * Tries the V2 endpoint first and returns its decrypted JSON. If V2 fails with anything other than
 * coroutine cancellation, a second unauthenticated request fetches the V1 settings, which are
 * returned together with the V2 error. A V1 failure propagates to the caller, and the V2 error is
 * then lost.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.api.ConfigApi
import com.work.adminapi.exception.GetConfigException
import com.work.adminapi.request.ConfigRequest
import com.work.adminapi.retrofit.ConfigRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * Fetches the remote config: the V2 settings (encrypted, opened through callback.transform with
 * the config AES key), else the plain V1 settings together with the reason V2 failed.
 */
class ConfigApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val configRetrofitApi: ConfigRetrofitApi,
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider), ConfigApi {

    override suspend fun getConfig(): ConfigApi.GetConfigResult {
        val whyNotV2 = try {
            // The return leaves getConfig from inside the try, so the V1 request runs only when V2
            // threw.
            return ConfigApi.GetConfigResult.V2(getConfigV2())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e
        }
        val json = makeRequestNotAuth({ ConfigRequest(appPackage) }) { request, requestId ->
            configRetrofitApi.fetchMobileSettings(request, requestId)
        }
        return ConfigApi.GetConfigResult.V1(JSONObject(json), whyNotV2)
    }

    private suspend fun getConfigV2(): JSONObject {
        val data = makeRequestNotAuth({ ConfigRequest(appPackage) }) { request, requestId ->
            configRetrofitApi.fetchSettings(request, requestId).data
        }
        // A null, empty or blank payload counts as a V2 failure and sends getConfig on to V1.
        if (data.isNullOrBlank()) throw GetConfigException("Empty V2 config")
        return JSONObject(callback.transform(config.configAES256Key, data))
    }
}
