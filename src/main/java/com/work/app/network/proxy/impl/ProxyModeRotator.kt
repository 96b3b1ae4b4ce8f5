/*
 * Resolves the main API URL by asking the rotator service. The request sends rotatorFullUrl, the
 * current user's login and a best-effort country code. Whatever comes back must pass toValidUrl,
 * or defaultApiUrl is used instead.
 */
package com.work.app.network.proxy.impl

import android.app.Application
import com.work.app.model.KoinHelper
import com.work.app.network.provider.ApiProvider
import com.work.app.network.proxy.ProxyMode
import com.work.app.storage.CommonStorage
import com.work.app.util.getNetworkCountryCode
import com.work.app.util.toValidUrl
import com.work.rotatorapi.RotatorApi
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

internal class ProxyModeRotator(
    private val application: Application,
    private val defaultApiUrl: String,
    private val commonStorage: CommonStorage,
    private val rotatorFullUrl: String,
    private val rotatorApiProvider: ApiProvider<RotatorApi>
) : ProxyMode {

    /**
     * This throws only on cancellation. Any other failure, from getApi or from the rotator call, yields defaultApiUrl.
     */
    override suspend fun resolveUrl(): String {
        return try {
            val rotatorApi = rotatorApiProvider.getApi()
            // The login is null when no user is stored, and it is then passed to the rotator as
            // null.
            val login = KoinHelper.userRepository.getUser()?.info?.login
            // takeUnless turns an empty or blank code into null so the elvis chain moves on. For
            // example, an ipInfo code of "" leads to the network code, then the locale; if all
            // three are blank, countryCode is null.
            val ip2CountryCode = commonStorage.ipInfo?.countryCode.takeUnless { it.isNullOrBlank() }
            // Fallbacks are only queried when the previous source gave nothing
            val countryCode = ip2CountryCode
                ?: application.getNetworkCountryCode().takeUnless { it.isNullOrBlank() }
                ?: Locale.getDefault().country.takeUnless { it.isNullOrBlank() }
            val rotatorUrl =
                rotatorApi.getProxyUrl(
                    obfuscatedUrl = rotatorFullUrl,
                    login = login,
                    countryCode = countryCode
                )
            rotatorUrl.toValidUrl() ?: defaultApiUrl
        } catch (e: Throwable) {
            // Rethrowing lets coroutine cancellation propagate instead of turning it into a
            // fallback URL.
            if (e is CancellationException) throw e
            defaultApiUrl
        }
    }
}
