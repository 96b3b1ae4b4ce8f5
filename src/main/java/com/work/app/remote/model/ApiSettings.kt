package com.work.app.remote.model

import com.work.app.model.ProxyMode
import com.work.app.model.ProxyUrl
import java.io.Serializable

/**
 * The "APISettings" section of the remote settings: the API base URLs that the providers use when
 * no custom URL is stored for them, the proxy mode that picks the main API's URL, and the headers
 * and timeout the clients send with.
 */
data class ApiSettings(
    val headers: Map<String, String>,
    val proxyMode: ProxyMode,
    val proxyUrls: ProxyUrls,
    val adminApiUrl: String,
    val videoApiUrl: String,
    val defaultApiUrl: String,
    val rotatorFullUrl: String?,
    val configApiTimeoutMs: Long,
    val paymentsApiUrl: String?,
    val additionalApiSettings: AdditionalApiSettings,
) : Serializable {
    /**
     * The trusted proxy URLs: a proxy URL that the user enters is taken only when it is on this list.
     */
    data class ProxyUrls(
        val urlList: List<String>,
    ) : Serializable {
        fun isTrusted(proxyUrl: ProxyUrl): Boolean = proxyUrl.value in urlList
    }
}
