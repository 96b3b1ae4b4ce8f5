/*
 * Declares the rotator client: getProxyUrl resolves a proxy URL, and Config supplies the OS and
 * app-version values that go out as request headers.
 */
package com.work.rotatorapi

import com.work.networkext.ApiUrlProvider
import java.io.Serializable

interface RotatorApi : ApiUrlProvider {
    suspend fun getProxyUrl(
        obfuscatedUrl: String,
        login: String?,
        countryCode: String?
    ): String

    @ConsistentCopyVisibility
    data class Config(
        val headerOs: String = "android",
        val headerAppVersion: String = "248.0"
    ) : Serializable
}
