/*
 * Sets up a TV client by passing config, callback, provider, core and HTTP storage to BaseApiImpl
 * and keeping a TvRetrofitApi as a private property.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.retrofit.TvRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

internal class TvApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val tvRetrofitApi: TvRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {


}
