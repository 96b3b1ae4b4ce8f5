package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.api.EventApi
import com.work.adminapi.request.SendEventRequest
import com.work.adminapi.retrofit.EventRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

/**
 * Sends the app's events to the admin API in one request, with the platform as app key and the
 * bundle id as app package.
 */
class EventApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val eventRetrofitApi: EventRetrofitApi,
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider), EventApi {

    val appKey: String
        get() = config.platform

    override suspend fun sendEvents(events: List<EventApi.Event>) {
        makeRequestNotAuth({
            SendEventRequest(events.map { SendEventRequest.Event(it.name, it.timestamp, it.parameters) }, appKey, appPackage)
        }) { request, requestId -> eventRetrofitApi.sendEvent(request, requestId) }
    }
}
