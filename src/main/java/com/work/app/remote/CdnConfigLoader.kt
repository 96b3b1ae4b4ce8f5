/*
 * Loads a remote config by trying a list of URLs in turn until one yields usable JSON. The URLs
 * come from a string array resource plus a newline-joined list that cacheConfigUrls saves in
 * private preferences, so one good config can add URLs for later runs. Each URL is either a direct
 * HTTPS .json file or a CDN base whose index.json maps the app id and version to a relative config
 * path. The fetched JSON's data field goes with a key through callback.transform, and the result
 * must hold an APISettings object.
 */
package com.work.app.remote

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.olimp.app.BuildConfig
import com.olimp.app.R
import com.work.adminapi.AdminApi
import com.work.app.remote.creators.SecuritySettingsCreator
import com.work.app.util.toStringList
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class CdnConfigLoader(
    val application: Application,
    val callback: AdminApi.Callback,
    httpDataStorage: HttpDataStorage
) : SimpleApi(httpDataStorage) {

    companion object {
        const val PLACEHOLDER = 0
    }

    /**
     * Bundled URLs, trimmed and without blanks, which always come first in getConfigUrls.
     */
    val urls = ArrayList(
        application.resources.getStringArray(R.array.config_cdn_urls).map(String::trim).filter(String::isNotBlank)
    )

    private val prefs = application.getSharedPreferences("config_urls", Context.MODE_PRIVATE)

    /**
     * Built on the first fetch rather than at construction.
     */
    private val retrofitApi = lazy {
        CdnRetrofitProvider(httpDataStorage).invoke()
    }

    /**
     * Сравнивает версии формата X.Y.Z покомпонентно как числа; недостающие части считаются нулями.
     * @result
     *   1: version1 > version2
     *   0: equals
     *  -1: version1 < version2
     */
    private fun compareVersions(version1: String, version2: String): Int {
        // Убираем всё, что не влезает в формат X.Y.Z
        val version1Bytes = version1.takeWhile { it.isDigit() || it == '.' }.split('.').map(String::toInt)
        val version2Bytes = version2.takeWhile { it.isDigit() || it == '.' }.split('.').map(String::toInt)
        (0 until maxOf(version1Bytes.size, version2Bytes.size)).forEach { versionByteIndex ->
            val versionByte1 = version1Bytes.getOrNull(versionByteIndex) ?: 0
            val versionByte2 = version2Bytes.getOrNull(versionByteIndex) ?: 0
            // Text after the digits and dots is dropped, so 1.2.3-beta compares as 1, 2, 3; for
            // example 2.10 against 2.9.1 returns 1 at the second part, because 10 is greater than
            // 9.
            val versionCompare = versionByte1.compareTo(versionByte2)
            if (versionCompare != 0) return versionCompare
        }
        return 0
    }

    fun getConfigUrls(): List<String> {
        val cached =
            prefs.getString("config_urls", null)?.split('\n')?.filter(String::isNotBlank) ?: emptyList()
        // Bundled URLs come first, and distinct keeps the first copy, so a cached duplicate does
        // not change the order.
        return (urls + cached).distinct()
    }

    data class Config(
        val jsonObject: JSONObject,
        val url: String
    )

    suspend fun loadConfig(): Config {
        /**
         * A non-blank resource string wins; otherwise the key comes from the stored security
         * settings.
         */
        val aes256Key = run {
            val aes256String = application.getString(R.string.config_cdn_aes_256_key)
            if (aes256String.isNotBlank()) return@run aes256String

            SecuritySettingsCreator.loadSecuritySettings(application).configAES256Key
        }

        var exceptionCaught: Throwable? = null
        /**
         * URLs are tried in order, and the first valid config returns straight out of the lambda,
         * so a failure only moves on to the next URL.
         */
        getConfigUrls().forEach { urlString ->
            kotlin.runCatching {
                val url = resolveConfigUrl(urlString)
                val jsonObject = makeSimpleRequest { requestId ->
                    retrofitApi.value.fetch(url.toString(), requestId).use { responseBody ->
                        JSONObject(responseBody.string())
                    }
                }

                val encryptedConfigData = jsonObject.getString("data")
                val configJsonObject = JSONObject(callback.transform(aes256Key, encryptedConfigData))
                // A config without an APISettings object counts as a failure for this URL.
                require(configJsonObject.optJSONObject("APISettings") != null) { "APISettings missing" }

                return Config(configJsonObject, url.toString())
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                // Cancellation is rethrown so that runCatching does not swallow it; other errors
                // are kept, and only the last one is reported.
                exceptionCaught = exception
            }
        }

        /**
         * Reached when every URL failed or the URL list was empty.
         */
        throw exceptionCaught ?: IllegalStateException("")
    }

    private suspend fun resolveConfigUrl(urlString: String): HttpUrl {
        // A .json URL that is not an index is used as it is; anything else is treated as a CDN
        // base directory.
        if (urlString.endsWith(".json") && !urlString.endsWith("/index.json")) {
            val directUrl = urlString.toHttpUrl()
            return requireNotNull(directUrl.takeIf(HttpUrl::isHttps)) { "Config URL must use HTTPS" }
        }

        // The trailing slash matters because resolve would otherwise replace the last path
        // segment; .../cfg becomes .../cfg/, so its index is .../cfg/index.json.
        val baseUrlString = urlString.removeSuffix("index.json").let {
            if (it.endsWith('/')) it else "$it/"
        }
        val baseUrl = baseUrlString.toHttpUrl()
        requireNotNull(baseUrl.takeIf(HttpUrl::isHttps)) { "CDN URL must use HTTPS" }
        val indexUrl = requireNotNull(baseUrl.resolve("index.json"))
        val index = makeSimpleRequest { requestId ->
            retrofitApi.value.fetch(indexUrl.toString(), requestId).use { responseBody ->
                JSONObject(responseBody.string())
            }
        }
        // Only schema version 1 is accepted; any other version throws, and the caller moves on to
        // the next URL.
        require(index.getInt("schema_version") == 1) { "Unsupported config index schema" }

        val applicationId = application.getString(R.string.config_cdn_app_id).ifBlank { BuildConfig.APPLICATION_ID }
        val applications = index.getJSONObject("applications")
        // From here on, this local application hides the Application property.
        val application = applications.getJSONObject(applicationId)
        val rules = application.optJSONArray("rules")

        var selectedRule: JSONObject? = null
        if (rules != null) {
            // Picks the rule with the highest min_version not above the app version; for app 3.4
            // with rules 3.0, 3.5 and 3.2, it skips 3.5, takes 3.0, then replaces it with 3.2.
            // Equal versions keep the earlier rule.
            for (ruleIndex in 0 until rules.length()) {
                val rule = rules.getJSONObject(ruleIndex)
                val minVersion = rule.getString("min_version")
                if (compareVersions(BuildConfig.VERSION_NAME, minVersion) < 0) continue
                if (selectedRule == null || compareVersions(minVersion, selectedRule.getString("min_version")) > 0) {
                    selectedRule = rule
                }
            }
        }
        // Without a matching rule the default object is used; if that is absent too, resolution
        // fails.
        val rule = selectedRule ?: application.optJSONObject("default")
            ?: error("Config not found for app version")
        require(rule.getBoolean("available")) { "Config is unavailable" }
        val path = rule.getString("path")
        // Rejects absolute paths and full URLs, so the path is always resolved against the base.
        require(path.isNotBlank() && !path.startsWith("/") && "://" !in path) {
            "Config path must be relative"
        }
        val resolved = requireNotNull(baseUrl.resolve(path))
        // Also catches paths such as ../x.json, whose resolved path leaves the base directory, and
        // any change of host or port.
        require(
            resolved.isHttps &&
                resolved.host == baseUrl.host &&
                resolved.port == baseUrl.port &&
                resolved.encodedPath.startsWith(baseUrl.encodedPath),
        ) { "Config path is outside CDN base URL" }
        return resolved
    }

    fun cacheConfigUrls(config: ConfigWrapper) {
        // Saves the APISettings URL list for later getConfigUrls calls; it keeps only https
        // entries without newlines, since a newline is the stored separator, and an empty result
        // leaves the previous list in place.
        config.getSection("APISettings")["config_urls"]
            .toStringList()
            ?.map(String::trim)
            ?.filter { url -> url.startsWith("https://") && '\n' !in url }
            ?.distinct()
            ?.takeIf(List<String>::isNotEmpty)
            ?.let { dynamicUrls ->
                prefs.edit {
                    putString("config_urls", dynamicUrls.joinToString("\n"))
                }
            }
    }

    interface RetrofitApi {
        /**
         * Fetches an absolute URL as a raw body, asking for a fresh response and tagging the
         * request with the id supplied by makeSimpleRequest.
         */
        @GET
        @Headers("Cache-Control: no-cache")
        suspend fun fetch(
            @Url url: String,
            @Header("X-INTERNAL-REQUEST-ID") requestId: String
        ): ResponseBody
    }
}
