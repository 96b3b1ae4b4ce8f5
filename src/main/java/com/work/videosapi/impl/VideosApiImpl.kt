/*
 * Fetches which matches have video and works out how one match's video should be played, using a
 * Ktor client. Both requests run inside makeSafeRequest from SimpleApi, which passes each request
 * block the token sent as X-Auth-Token. getAllMatchVideos picks one region's id-to-flag map from
 * the broadcast response and turns it into MatchVideoId entries, and getMatchVideo reuses that for
 * a single id. getMatchVideoInfo posts a view-capability request with the user's session and
 * login. It turns a failed status into an Error value or a BaseNetworkException, and turns a
 * success into a playback format plus provider headers. User, login, country and language data are
 * read from the InternalVideosApiProvider on every call.
 */
package com.work.videosapi.impl

import com.work.app.network.provider.InternalVideosApiProvider
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.toBooleanLenient
import com.work.videosapi.VideosApi
import com.work.videosapi.mapper.VideosApiMapper
import com.work.videosapi.model.MatchVideoId
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoUIFormat
import com.work.videosapi.request.CheckViewCapabilityRequest
import com.work.videosapi.response.CheckVideoCapabilityError422Response
import com.work.videosapi.response.CheckVideoCapabilityErrorResponse
import com.work.videosapi.response.CheckViewCapabilityResponse
import com.work.videosapi.response.MatchesIdsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.delay

internal class VideosApiImpl(
    httpDataStorage: HttpDataStorage,
    val config: VideosApi.Config,
    private val videosClient: HttpClient,
    private val provider: InternalVideosApiProvider
) : SimpleApi(
    httpDataStorage
), VideosApi {

    private val baseUrl = config.url

    override val url: String
        get() = baseUrl

    /**
     * Country code, login and phone are read once, before the request; a blank login or phone
     * becomes null, so its header is left out entirely.
     */
    override suspend fun getAllMatchVideos(): Map<Long, MatchVideoId> {
        val countryCode = provider.countryCodeProvider.countryCode
        val login = provider.login?.ifBlank { null }
        val phone = provider.userRepository.getUser()?.info?.phone?.ifBlank { null }
        return makeSafeRequest { token ->
            val response = videosClient.get {
                url("api/broadcast")
                headers {
                    append("X-Auth-Token", token)
                    append("X-Platform", config.platform)
                    countryCode?.let { append("X-Country-Code", it) }
                    login?.let { append("X-Login", it) }
                    phone?.let { append("X-Phone", it) }
                }
            }.body<MatchesIdsResponse>()
            val data = response.data
            // A missing or empty data object gives an empty map rather than an error.
            if (data.isNullOrEmpty()) return@makeSafeRequest emptyMap()
            // A single region is used as is; otherwise pick the user's region, then DEFAULT.
            val map = if (data.size == 1) {
                data.values.first()
            } else {
                // With data keyed "RU" and "DEFAULT" and country code "KZ", the DEFAULT map is
                // used; if neither the user's key nor DEFAULT exists, the result is empty.
                data[countryCode ?: ""] ?: data["DEFAULT"] ?: return@makeSafeRequest emptyMap()
            }
            // Every entry gets the same provider value, mapped from fromId(-1).
            val provider = VideosApiMapper.fromId(-1)
            val result = HashMap<Long, MatchVideoId>()
            // Keys are match ids as text: "123" becomes 123, and a key like "abc" is skipped;
            // values are read through toBooleanLenient.
            for ((s, s1) in map) {
                val id = s.toLongOrNull()
                if (id != null) {
                    result[id] = MatchVideoId(id, s1.toBooleanLenient(), provider)
                }
            }
            result
        }
    }

    /**
     * Fetches and converts the whole map on every call, then returns null when matchId is not in
     * it.
     */
    override suspend fun getMatchVideo(matchId: Long): MatchVideoId? = getAllMatchVideos()[matchId]

    override suspend fun getMatchVideoInfo(matchId: Long): MatchVideoInfo {
        val userSession = provider.userRepository.getUser()?.info?.session?.value
        val videoKey = provider.login
        // Without a session or a login no request is sent: after a 250 ms delay an Error with type
        // 1 and empty text is returned. Unlike getAllMatchVideos, a blank login is not filtered
        // out here.
        if (userSession == null || videoKey == null) {
            delay(250)
            return MatchVideoInfo.Error(text = "", type = 1, matchId = matchId)
        }
        return makeSafeRequest { token ->
            val response = videosClient.request {
                method = HttpMethod.Post
                url("api/v4/apps/video/check-view-capability")
                headers {
                    append("X-Auth-Token", token)
                    append(HttpHeaders.Authorization, userSession)
                    append("X-Platform", config.platform)
                }
                contentType(ContentType.Application.Json)
                setBody(
                    CheckViewCapabilityRequest(
                        login = videoKey,
                        matchId = matchId.toString(),
                        platform = config.platform,
                        languageId = provider.languageIdProvider.languageId
                    )
                )
            }
            // On a failed status the 422 body shape is tried first; a numeric parameters.errorType is
            // returned as an Error value instead of thrown.
            if (!response.status.isSuccess()) {
                // The body is read as text once, so both error shapes can be decoded from the same
                // string.
                val body = response.bodyAsText(Charsets.UTF_8)
                try {
                    // json here is the top-level decoder, because the local json value is only
                    // declared further down.
                    val error = json.decodeFromString(CheckVideoCapabilityError422Response.serializer(), body)
                    // An errorType of "3" gives an Error with type 3 and the detail text, or the
                    // status description when detail is blank; "abc" or a decode failure falls
                    // through to the generic error shape.
                    val code = error.parameters.errorType.toIntOrNull()
                    if (code != null) {
                        val message =
                            error.detail.ifBlank { response.status.description }
                        return@makeSafeRequest MatchVideoInfo.Error(
                            text = message,
                            type = code,
                            matchId = matchId
                        )
                    }
                } catch (_: Throwable) {
                }
                val error = try {
                    json.decodeFromString(CheckVideoCapabilityErrorResponse.serializer(), body)
                } catch (_: Throwable) {
                    null
                }
                // A missing, undecodable or blank detail falls back to the status description,
                // e.g. "Not Found" for 404.
                val message = error?.detail?.ifBlank { null }
                    ?: response.status.description
                // Failures that don't fit the 422 shape end as an exception carrying the status
                // code, as a number and as text, plus the raw body.
                throw BaseNetworkException(
                    message,
                    response.status.value,
                    null,
                    "",
                    body,
                    response.status.value.toString()
                )
            }
            val json = response.body<CheckViewCapabilityResponse>()
            val source = json.data
            source.checkResponseField("data")
            val providerInstance = VideosApiMapper.fromId(json.provider)
            val headers = response.headers
            // Only when the mapped provider's id is 18 is the response's User-Agent header passed
            // on; other providers get the shared empty headers, and other is empty in both cases.
            val headersModel = if (providerInstance.id == 18) MatchVideoInfo.Success.Headers(
                userAgent = headers[HttpHeaders.UserAgent],
                other = emptyHeaders.other
            ) else emptyHeaders

            val format = when (json.type.lowercase()) {
                "stream" -> MatchVideoUIFormat.NativeUrl(source)
                "frame" -> if (source.startsWith("http", ignoreCase = true)) {
                    MatchVideoUIFormat.WebUrl(source)
                } else {
                    MatchVideoUIFormat.WebFrame(source, baseUrl)
                }

                else -> {
                    if (source.startsWith("http", ignoreCase = true)) {
                        MatchVideoUIFormat.WebUrl(source)
                    } else {
                        MatchVideoUIFormat.WebFrame(source, baseUrl)
                    }
                }
            }
            return@makeSafeRequest MatchVideoInfo.Success(headersModel, matchId, format, providerInstance)
        }
    }

    companion object {
        /**
         * One shared instance with no user agent and no extra headers, reused for every provider
         * whose id is not 18.
         */
        private val emptyHeaders = MatchVideoInfo.Success.Headers(
            userAgent = null,
            other = emptyMap()
        )
    }
}
