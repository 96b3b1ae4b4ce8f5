/*
 * Contract for fetching IP information by suspend call, with a serializable config of URL and
 * timeout.
 */
package com.work.ipinfoapi

import com.work.ipinfoapi.model.IpInfo
import com.work.networkext.ApiUrlProvider

import java.io.Serializable

interface IpInfoApi : ApiUrlProvider {

    data class Config(
        val url: String,
        val timeoutMs: Long = 5000
    ) : Serializable

    suspend fun getIpInfo(): IpInfo
}
