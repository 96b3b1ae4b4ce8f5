/*
 * Fetches the geoip endpoint through Ktor inside makeSafeRequest, tags the request with the id
 * that call supplies, then maps the decoded IpInfoResponse to IpInfo. The ip field is checked
 * before mapping, and the parsed response is re-serialized to JSON and stamped with the local
 * clock.
 */
package com.work.ipinfoapi.impl

import com.work.ipinfoapi.IpInfoApi
import com.work.ipinfoapi.model.IpInfo
import com.work.ipinfoapi.response.IpInfoResponse
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.utils.checkResponseField

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url

import kotlinx.serialization.json.Json

internal class IpInfoApiImpl(
    config: IpInfoApi.Config,
    httpDataStorage: HttpDataStorage,
    private val httpClient: HttpClient
) : SimpleApi(httpDataStorage), IpInfoApi {
    override val url: String = config.url

    override suspend fun getIpInfo(): IpInfo {
        val query = emptyMap<String, String?>()
        val response = makeSafeRequest { requestId: String ->
            httpClient.get {
                url("geoip")
                // Blank or missing values are not sent
                for ((key, value) in query) {
                    // For example, a value of "  " or null becomes null, and that key is left out.
                    val nonBlank = if (value == null || value.isBlank()) null else value
                    if (nonBlank != null) {
                        parameter(key, nonBlank)
                    }
                }
                header("X-INTERNAL-REQUEST-ID", requestId)
            }.body<IpInfoResponse>()
        }

        response.ip.checkResponseField("ip")

        val timestamp = System.currentTimeMillis()
        // This is encoded from the decoded object, so it holds only the fields IpInfoResponse
        // declares, not the raw body.
        val sourceJson = Json.encodeToString(IpInfoResponse.serializer(), response)

        // A missing country code becomes an empty string rather than failing.
        return IpInfo(
            ip = response.ip!!,
            timestamp = timestamp,
            sourceJson = sourceJson,
            countryCode = response.countryCode ?: ""
        )
    }
}
