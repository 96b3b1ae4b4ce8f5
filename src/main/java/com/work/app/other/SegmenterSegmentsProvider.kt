/*
 * Polls a remote segments endpoint for the signed-in user, publishes each attempt through
 * stateFlow and keeps the last successful list in SharedPreferences. start launches a collector on
 * an IO scope that pairs the user's login with the remote API settings. Each distinct pair cancels
 * the previous polling loop and starts a new one. Successful fetches are cached and reported
 * through onChanged. The segments getter falls back to the cache whenever the last result has no
 * list.
 */
package com.work.app.other

import android.app.Application
import android.content.Context
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Отдаёт сегменты текущего пользователя из конфигурируемого удалённого API,
 * периодически опрашивая его и кешируя результат в SharedPreferences.
 */
class SegmenterSegmentsProvider(
    application: Application,
    private val remoteSettings: RemoteSettingsGetter,
    private val userRepository: UserRepository
) {

    /**
     * Null segments means the last request for this login failed; the result is still published so
     * readers see the attempt.
     */
    data class FetchResult(val login: String, val segments: ArrayList<String>?)

    private val stateFlowMutable = MutableStateFlow<FetchResult?>(null)
    val stateFlow: StateFlow<FetchResult?> = stateFlowMutable.asStateFlow()
    private val prefs = application.getSharedPreferences("segmenter_segments", Context.MODE_PRIVATE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val httpClient by lazy { OkHttpClient() }

    /**
     * Accepts a bare JSON array or an object whose "data" field is an array; malformed input
     * throws JSONException, which fetchSegments turns into null.
     */
    private fun parseSegments(raw: String): ArrayList<String> {
        val trimmed = raw.trim()
        val array = if (trimmed.startsWith("[")) {
            JSONArray(trimmed)
        } else {
            JSONObject(trimmed).getJSONArray("data")
        }
        val result = ArrayList<String>()
        for (i in 0 until array.length()) {
            // Numbers are truncated to whole values and blank strings and JSON nulls are skipped,
            // so [3, 4.7, " a ", null, ""] yields ["3", "4", "a"].
            when (val item = array.get(i)) {
                is Number -> result.add(item.toLong().toString())
                JSONObject.NULL -> Unit
                else ->
                    item.toString().trim().takeIf(String::isNotEmpty)?.let(result::add)
            }
        }
        return result
    }

    /** The current user's segments: the last fetch, else the fresh cache of the same login. */
    val segments: List<String>?
        get() = stateFlow.value?.segments ?: readCachedSegments()

    /** Whether the user's segments ask for the payment list as tiles. */
    fun tilesSegment(remoteSettingsGetter: RemoteSettingsGetter): Boolean =
        remoteSettingsGetter.paymentsSettings.paymentListTiles.isTilesSegment(segments)

    /**
     * Сегменты из SharedPreferences для текущего логина, если кеш ещё свежий
     * ([CACHE_TTL_MS]), либо `null` — если кеш отсутствует, относится к другому
     * логину (например, после переключения аккаунта) или уже устарел.
     */
    fun readCachedSegments(): ArrayList<String>? {
        val login = userRepository.getUser()?.info?.login?.trim()?.takeIf(String::isNotEmpty)
            ?: return null
        // A cache written for another login is ignored.
        if (prefs.getString(KEY_LOGIN, null) != login) return null
        val cachedAt = prefs.getLong(KEY_UPDATED_AT, 0L)
        // A missing timestamp reads as 0, so a cache without one always counts as older than the
        // five-hour limit.
        if (System.currentTimeMillis() - cachedAt > CACHE_TTL_MS) return null
        // An empty list is stored as "", which splits to [""] and filters to an empty list, not
        // null.
        return prefs.getString(KEY_SEGMENTS, null)?.split(",")?.filter(String::isNotBlank)
            ?.let(::ArrayList)
    }

    /**
     * Запрашивает `GET {url}/api/segments?login={login}` с заголовком `x-api-key`
     * (только по HTTPS). Возвращает список сегментов, либо `null` при неуспешном
     * ответе, сетевой ошибке или ошибке разбора.
     */
    private fun fetchSegments(login: String, url: String, apiKey: String): ArrayList<String>? {
        return try {
            val httpUrl = "${url.trimEnd('/')}/api/segments".toHttpUrlOrNull()
                ?: return null
            val finalUrl = httpUrl.newBuilder()
                .addQueryParameter("login", login)
                .build()
            // Plain-HTTP URLs return null before any request is built, so the key header is never
            // sent over them.
            if (!finalUrl.isHttps) return null

            val request = Request.Builder()
                .url(finalUrl)
                .header("x-api-key", apiKey)
                .get()
                .build()
            // execute blocks the calling thread; callers run on Dispatchers.IO, and use closes the
            // response on every path.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                val raw = response.body?.string() ?: return null
                parseSegments(raw)
            }
        } catch (e: CancellationException) {
            // Rethrown so that collectLatest can still cancel a running fetch.
            throw e
        } catch (e: Throwable) {
            // Network, HTTP-layer and parsing failures all collapse to null here.
            null
        }
    }

    /**
     * onChanged runs on an IO thread, not the main thread.
     */
    fun start(onChanged: () -> Any?) {
        scope.launch {
            val loginFlow = userRepository.userFlow
                .map { it?.info?.login?.trim()?.takeIf(String::isNotEmpty) }
            val apiSettingsFlow = remoteSettings.apiSettingsState.map { it.additionalApiSettings }

            // Source is a data class, so distinctUntilChanged drops re-emissions with equal login,
            // URL and key.
            combine(loginFlow, apiSettingsFlow) { login, apiSettings ->
                Source(
                    login = login,
                    url = apiSettings.segmenterApiUrl,
                    key = apiSettings.segmenterApiKey
                )
            }
            .distinctUntilChanged()
            .collectLatest { source ->
                val login = source.login
                if (login == null) {
                    stateFlowMutable.value = null
                    // Clears the cache for every login, not only the one that signed out.
                    prefs.edit().clear().apply()
                    // Пользователя больше нет — кеш сброшен, уведомляем подписчика.
                    onChanged.invoke()
                    return@collectLatest
                }
                val url = source.url
                val apiKey = source.key
                // The cache is kept here and onChanged is not called, so the getter still serves
                // any fresh cached list.
                if (url.isBlank() || apiKey.isBlank()) {
                    stateFlowMutable.value = null
                    return@collectLatest
                }

                // The loop ends only when collectLatest cancels it for a new Source; delay is the
                // cancellation point between fetches.
                while (isActive) {
                    val segments = fetchSegments(login, url, apiKey)
                    // On failure this stores null segments, which makes the getter fall back to
                    // the cache.
                    stateFlowMutable.value = FetchResult(login, segments)
                    if (segments != null) {
                        prefs.edit()
                            .putString(KEY_LOGIN, login)
                            .putString(KEY_SEGMENTS, segments.joinToString(","))
                            .putLong(KEY_UPDATED_AT, System.currentTimeMillis())
                            .apply()
                        onChanged.invoke()
                    }
                    delay(POLL_INTERVAL_MS)
                }
            }
        }
    }

    data class Source(val login: String?, val url: String, val key: String)

    companion object {
        const val DEFAULT_FLAG = 0
        private const val KEY_LOGIN = "login"
        private const val KEY_SEGMENTS = "segments"
        private const val KEY_UPDATED_AT = "updated_at"
        /**
         * Five minutes between polls, against a cache lifetime of five hours (18,000,000 ms).
         */
        private const val POLL_INTERVAL_MS = 5 * 60_000L
        private const val CACHE_TTL_MS = 5 * 60 * 60 * 1000L
    }
}
