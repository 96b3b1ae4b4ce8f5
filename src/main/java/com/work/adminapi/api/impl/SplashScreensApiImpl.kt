/*
 * Fetches splash screens without authentication and turns each raw item into a SplashScreen model.
 * The request carries the provider code as language, the app package as bundle id and the request
 * id supplied by makeRequestNotAuth. Items without a non-blank id, a non-blank url or a numeric
 * endsIn are dropped, and the rest get default values where fields are missing.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.model.SplashScreen
import com.work.adminapi.retrofit.SplashScreensRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class SplashScreensApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val splashScreensRetrofitApi: SplashScreensRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {

    suspend fun getSplashScreens(): List<SplashScreen> {
        return makeRequestNotAuth(
            { },
        ) { _, requestId ->
            val response = splashScreensRetrofitApi.fetchSplashScreens(
                langId = provider.getCode(),
                bundleId = appPackage,
                requestId = requestId,
                appVersion = "248.0",
            )
            val builds = config.application
            response.data.orEmpty().mapNotNull { splashScreen ->
                val id = splashScreen.id?.takeIf { it.isNotBlank() }
                val url = splashScreen.url?.takeIf { it.isNotBlank() }
                // endsIn must parse as a whole number and is multiplied by 1000, so "15" becomes
                // 15000, while "15.5" or a missing value drops the item.
                val displayDurationSec = splashScreen.endsIn?.toLongOrNull()?.times(1000)
                if (id == null || url == null || displayDurationSec == null) {
                    return@mapNotNull null
                }
                // The original suffix is kept when it is a supported image type, otherwise "png"
                val extension = url.substringAfterLast('.', "png")
                    .takeIf { it.lowercase().trim() in listOf("png", "jpg", "jpeg") }
                    ?: "png"
                SplashScreen(
                    id = id,
                    url = url,
                    endsIn = displayDurationSec,
                    startsAt = splashScreen.startsAt?.toLongOrNull()?.times(1000) ?: 0L,
                    extension = extension,
                    maxShownCount = splashScreen.maxShownCount?.toIntOrNull()?.takeIf { it > 0 }
                        ?: 3,
                )
            }
        }
    }
}
