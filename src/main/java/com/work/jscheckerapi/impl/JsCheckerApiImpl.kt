package com.work.jscheckerapi.impl

import com.work.app.network.provider.impl.CheckerCrypto
import com.work.jscheckerapi.JsCheckerApi
import com.work.jscheckerapi.mapper.BlocksDecoder
import com.work.jscheckerapi.mapper.json as checkResponseJson
import com.work.jscheckerapi.model.InitParams
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.Params
import com.work.jscheckerapi.model.ReportEntry
import com.work.jscheckerapi.model.UrlRestriction
import com.work.jscheckerapi.request.CheckRequest
import com.work.jscheckerapi.request.InitRequest
import com.work.jscheckerapi.request.ReportRequest
import com.work.jscheckerapi.response.CheckResponseV4
import com.work.jscheckerapi.response.InitResponse
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.utils.addRequestIdHeader
import com.work.networkext.utils.toBooleanLenient
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.Locale
import kotlinx.serialization.json.Json

internal class JsCheckerApiImpl(
    config: JsCheckerApi.Config,
    httpDataStorage: HttpDataStorage,
    val listener: CheckerCrypto,
    val jsCheckerClient: HttpClient,
) : SimpleApi(httpDataStorage), JsCheckerApi {

    override val url: String = config.url
    /**
     * Unknown keys in the init response are ignored, so extra server fields don't break decoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun checkJs(params: Params): JsCheck {
        val response = makeSimpleRequest {
            jsCheckerClient.post {
                url("api/v4/check")
                timeout {
                    requestTimeoutMillis = 10_000
                }
                headers { addRequestIdHeader(it) }
                contentType(ContentType.Application.Json)
                setBody(
                    CheckRequest(
                        uid = params.uid,
                        bundleId = params.bundleId,
                        platform = params.platform,
                        targetUrl = params.targetUrl,
                        targetSection = params.targetSection,
                    )
                )
            }.body<CheckResponseV4>()
        }

        // Blank data skips decryption. A payload that decrypts but fails to parse becomes null,
        // which leaves no log and no restrictions instead of throwing. Only the parse step is
        // wrapped.
        val data = response.data
            ?.takeIf(String::isNotBlank)
            ?.let(listener::decrypt)
            ?.let {
                runCatching {
                    checkResponseJson.decodeFromString(CheckResponseV4.Data.serializer(), it)
                }.getOrNull()
            }

        val log = data?.log
        val sdkItems = data?.items
        val jailbreak = log.toBooleanLenient()
        var restrictions = emptyList<UrlRestriction>()
        if (sdkItems != null) {
            sdkItems
                .mapNotNull {
                    // A missing or blank pattern skips the item. An invalid regex or a failure in
                    // BlocksDecoder also drops just that item, so the rest still apply.
                    runCatching {
                        UrlRestriction(
                            regex = it.pattern
                                ?.takeIf(String::isNotBlank)
                                ?.toRegex()
                                ?: return@mapNotNull null,
                            redirectUrl = it.content?.url?.trim().takeIf { it.isNullOrBlank().not() },
                            redirectHtml = it.content?.html?.trim().takeIf { it.isNullOrBlank().not() },
                            hide = BlocksDecoder.decode(it.h)
                        )
                    }.getOrNull()
                }
                .let { restrictions = it }
        }

        return JsCheck(
            params = params,
            needToLog = jailbreak,
            restrictions = restrictions,
        )
    }

    override suspend fun report(params: Params, list: List<ReportEntry>) {
        makeSimpleRequest {
            jsCheckerClient.post {
                url("api/v4/report")
                headers { addRequestIdHeader(it) }
                contentType(ContentType.Application.Json)
                setBody(
                    ReportRequest(
                        uid = params.uid,
                        related = list.map {
                            // URLs are passed through cut so the skipped query keys are never sent
                            // in reports.
                            ReportRequest.Related(
                                uri = cut(it.url),
                                timestamp = it.timestamp
                            )
                        },
                        bundleId = params.bundleId,
                        platform = params.platform,
                        targetUrl = params.targetUrl,
                        targetSection = params.targetSection,
                    )
                )
            }
        }
    }

    override suspend fun initialize(params: InitParams) {
        makeSimpleRequest {
            // initRequest
            // The repository passes the fingerprint ids fp, fh and wfp as InitParams' last three
            // values; bundle id and platform are the fixed ones InitParams prints.
            val requestData = InitRequest.Data(
                bundleId = "com.example.app",
                platform = "android",
                did = params.did,
                uid = params.uid,
                fp = params.sessionId,
                fh = params.deviceToken,
                wfp = params.locale,
            )
            val response = jsCheckerClient.post {
                url("/api/v4/init")
                timeout {
                    requestTimeoutMillis = 10_000
                }
                headers { addRequestIdHeader(it) }
                contentType(ContentType.Application.Json)
                // The whole init payload is serialized and then encrypted into a single string
                // field. The response is decrypted with the same listener.
                val requestJson = json.encodeToString(InitRequest.Data.serializer(), requestData)
                setBody(
                    InitRequest(
                        encryptedData = listener.encrypt(requestJson),
                    )
                )
            }.body<InitResponse>()

            // initProcess
            val decrypted = listener.decrypt(response.encryptedData)
            val data = json.decodeFromString(InitResponse.Data.serializer(), decrypted)
            // The server must return ok; otherwise this throws inside makeSimpleRequest.
            if (!data.ok) error("JS Checker init failed")
        }
    }

    companion object {
        /**
         * Entries must be lowercase, because cut compares them against lowercased keys.
         */
        private val skippedQueryKeys: Set<String> = hashSetOf("autknapp")

        // Drops query parameters whose keys are in skippedQueryKeys, keeping the fragment.
        fun cut(url: String): String {
            var result = url
            val queryStart = url.indexOf('?')
            if (queryStart >= 0) {
                var queryEnd = url.indexOf('#', queryStart)
                if (queryEnd < 0) {
                    queryEnd = url.length
                }
                val query = url.substring(queryStart + 1, queryEnd)
                // Empty segments such as the one between "&&" are dropped, and a segment without
                // '=' is treated entirely as its key. Keys are lowercased before lookup, so
                // "AUTKNAPP=1" is removed too.
                val kept = query.split('&').filter {
                    it.isNotEmpty() && it.substringBefore('=').lowercase(Locale.ROOT) !in skippedQueryKeys
                }
                val newQuery = if (kept.isEmpty()) "" else kept.joinToString("&", "?")
                result = url.substring(0, queryStart) + newQuery + url.substring(queryEnd)
            }
            return result
        }
    }
}
