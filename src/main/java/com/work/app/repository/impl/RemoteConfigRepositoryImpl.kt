/*
 * Loads the app's remote configuration through a chain of fallbacks and publishes which source
 * supplied it. At construction, a stored config is applied synchronously through
 * RemoteSettingsSaver and becomes the first state value; if nothing is stored, an empty default is
 * used instead. refreshConfig then tries the CDN when config URLs are known, then Firestore, then
 * the admin API only when no CDN URLs exist, then the stored cache, then a default. Each outcome
 * keeps the same order: apply settings, reinitialise the API scope, run version and invite-link
 * handling, then update the state flow; remote successes are also saved and their URLs cached.
 */
package com.work.app.repository.impl

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.google.firebase.firestore.FirebaseFirestore
import com.work.adminapi.api.ConfigApi
import com.work.app.model.RemoteConfigSource
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.remote.CdnConfigLoader
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.EmptyConfigWrapper
import com.work.app.remote.FirebaseConfigWrapper
import com.work.app.remote.JsonConfigWrapper
import com.work.app.remote.RemoteSettingsSaver
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.report.event.GetConfigV2ErrorEvent
import com.work.app.report.impl.FirebaseReport
import com.work.app.report.impl.LocalEventsReport
import com.work.app.repository.RemoteConfigRepository
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.RemoteConfigStorageImpl
import kotlinx.coroutines.tasks.await
import com.work.app.util.getVpnStatus
import com.work.networkext.utils.describeThrowable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The repository is its own coroutine scope on Dispatchers.IO backed by a plain Job; gameSettings
 * and remoteSettingsSetter are only used to build the settings saver.
 */
class RemoteConfigRepositoryImpl(
    gameSettings: GameSettingsImpl,
    remoteSettingsSetter: RemoteSettingsStorage,
    private val apiScope: ApiScope,
    private val cdnConfigLoader: CdnConfigLoader,
    private val application: Application,
    private val firebaseReport: FirebaseReport,
    private val updateRepository: UpdateRepositoryImpl,
    private val localEventsReport: LocalEventsReport,
    private val firebaseFirestore: FirebaseFirestore,
    private val remoteConfigStorage: RemoteConfigStorageImpl,
    private val remoteSettingsGetter: RemoteSettingsStorage,
) : RemoteConfigRepository, CoroutineScope by CoroutineScope(Job() + Dispatchers.IO) {

    /**
     * Every path calls applyRemoteConfig on this saver first, so settings are in place before the
     * API scope or handleParams read them.
     */
    private val settingsSaver = RemoteSettingsSaver(
        application = application,
        gameSettings = gameSettings,
        remoteSettingsSetter = remoteSettingsSetter
    )

    /**
     * Declared without initialisers because the starting source is only known after init has read
     * the cache; configSourceFlow is the read-only view exposed as remoteConfigState.
     */
    private val configSourceState: MutableStateFlow<RemoteConfigSource>
    private val configSourceFlow: StateFlow<RemoteConfigSource>

    init {
        // Runs before any refresh, so the state flow always starts with a real source: either the
        // cached config or a default.
        val source: RemoteConfigSource = when (val configWrapper = remoteConfigStorage.loadCachedConfig(
            message = "initial cached",
            vpnStatus = application.getVpnStatus()
        )) {
            null -> {
                val defaultWrapper = EmptyConfigWrapper(
                    source = RemoteConfigSource.Default(
                        message = "initial default",
                        timestamp = System.currentTimeMillis(),
                        vpnStatus = application.getVpnStatus(),
                    ),
                )
                // The default is applied rather than only published, so settings readers get
                // values before any network request completes.
                settingsSaver.applyRemoteConfig(defaultWrapper)
                logger.logWithTag("set default config", "RemoteConfig")
                defaultWrapper.source
            }

            else -> {
                settingsSaver.applyRemoteConfig(configWrapper)
                logger.logWithTag("get cached config and set (${configWrapper.source::class.java.simpleName})", "RemoteConfig")
                configWrapper.source
            }
        }

        // Set only after the chosen config has been applied, so the first collector never sees a
        // source whose settings are missing.
        configSourceState = MutableStateFlow(source)
        configSourceFlow = configSourceState

        // Called after the config is applied, the same order every refresh path keeps.
        apiScope.initAll()
    }

    override val remoteConfigState: StateFlow<RemoteConfigSource>
        get() = configSourceFlow

    /**
     * Failures of the three remote sources become GetConfigResult.Error and are folded into
     * logAdditionalFapError, which becomes the message of whichever later source wins. For
     * example, a CDN failure followed by a Firestore success gives a Firestore message of "RFCDN
     * -> …".
     */
    override suspend fun refreshConfig(params: RemoteConfigRepository.RefreshConfigParams) {
        val startTime = System.currentTimeMillis()

        /// CDN
        var logAdditionalFapError = ""
        // With no CDN URLs known, the CDN step is skipped and Firestore starts with empty error
        // text.
        if (cdnConfigLoader.getConfigUrls().isNotEmpty()) {
            when (val result = getConfigFromCdn()) {
                is GetConfigResult.Success -> {
                    settingsSaver.applyRemoteConfig(result.configWrapper)
                    // Stores the URLs carried by the new config; getConfigUrls decides on later
                    // refreshes whether the CDN is tried and whether the admin API is skipped.
                    cdnConfigLoader.cacheConfigUrls(result.configWrapper)
                    remoteConfigStorage.saveConfig(result.configWrapper)

                    apiScope.initAll()
                    handleParams(params)

                    // The cast holds because getConfigFromCdn only ever builds a
                    // JsonConfigWrapper.
                    configSourceState.value = (result.configWrapper as JsonConfigWrapper).source
                    logger.logWithTag("getConfigFromCdn SUCCESS, ${elapsedSeconds(startTime)} seconds", "RemoteConfig")
                    return
                }

                is GetConfigResult.Error -> {
                    // Assigned rather than appended because this is the first step that can record
                    // an error.
                    logAdditionalFapError = "RFCDN -> ${result.throwable.describeThrowable()}"
                }
            }
        }

        /// fb
        when (val result = getConfigFromFB(logAdditionalFapError)) {
            is GetConfigResult.Success -> {
                settingsSaver.applyRemoteConfig(result.configWrapper)
                cdnConfigLoader.cacheConfigUrls(result.configWrapper)
                remoteConfigStorage.saveConfig(result.configWrapper)

                apiScope.initAll()
                handleParams(params)

                // The cast holds because getConfigFromFB only ever builds a FirebaseConfigWrapper.
                configSourceState.value = (result.configWrapper as FirebaseConfigWrapper).source
                logger.logWithTag("1. getConfigFromFB SUCCESS, ${elapsedSeconds(startTime)} seconds", "RemoteConfig")
                return
            }

            is GetConfigResult.Error -> {
                // The separator is added only when earlier text exists, giving "RFFB -> x" alone
                // or "RFCDN -> a, RFFB -> b".
                logAdditionalFapError = logAdditionalFapError
                    .plus(if (logAdditionalFapError.isBlank()) "" else ", ")
                    .plus("RFFB -> ${result.throwable.describeThrowable()}")
            }
        }

        /// Admin
        if (cdnConfigLoader.getConfigUrls().isNotEmpty()) {
            /// есть адреса CDN — в админку не ходим
            if (cdnConfigLoader.getConfigUrls().isEmpty()) {
                logAdditionalFapError = "$logAdditionalFapError, RFA -> disabled by FConstants"
            }
        } else {
            // The admin API is reached only when no CDN URLs are known; the errors gathered so far
            // become its success message.
            when (val result = getConfigFromAdmin(logAdditionalFapError)) {
                is GetConfigResult.Success -> {
                    settingsSaver.applyRemoteConfig(result.configWrapper)
                    cdnConfigLoader.cacheConfigUrls(result.configWrapper)
                    remoteConfigStorage.saveConfig(result.configWrapper)

                    apiScope.initAll()
                    handleParams(params)

                    configSourceState.value = (result.configWrapper as JsonConfigWrapper).source
                    logger.logWithTag("2. getConfigFromAdmin SUCCESS, $logAdditionalFapError, ${elapsedSeconds(startTime)} seconds", "RemoteConfig")
                    return
                }

                is GetConfigResult.Error -> {
                    logAdditionalFapError = "$logAdditionalFapError, RFA -> ${result.throwable.describeThrowable()}"
                }
            }
        }

        /// Cache
        when (val configWrapper = remoteConfigStorage.loadCachedConfig(
            message = logAdditionalFapError,
            vpnStatus = application.getVpnStatus()
        )) {
            null -> {
                // Shadows the outer text with a "cached null" suffix, so the default source's
                // message records the whole chain of failures.
                val logAdditionalFapError = "$logAdditionalFapError, cached null"
                val defaultWrapper = EmptyConfigWrapper(
                    source = RemoteConfigSource.Default(
                        message = logAdditionalFapError,
                        timestamp = System.currentTimeMillis(),
                        vpnStatus = application.getVpnStatus(),
                    ),
                )
                // The default is applied but neither saved nor used for URL caching, so storage
                // stays as it was.
                settingsSaver.applyRemoteConfig(defaultWrapper)

                apiScope.initAll()
                handleParams(params)

                configSourceState.value = defaultWrapper.source
                logger.logWithTag("4. $logAdditionalFapError, = ${elapsedSeconds(startTime)} seconds", "RemoteConfig")
                return
            }

            else -> {
                // A config loaded from storage is reapplied without being saved again.
                settingsSaver.applyRemoteConfig(configWrapper)

                apiScope.initAll()
                handleParams(params)


                configSourceState.value = configWrapper.source
                logger.logWithTag("3. getJsonConfigWrapper SUCCESS, $logAdditionalFapError, ${elapsedSeconds(startTime)} seconds", "RemoteConfig")
                return
            }
        }
    }

    /**
     * Fire-and-forget on the repository's own scope; the caller does not wait, and each call runs
     * the whole chain independently.
     */
    override fun requestConfigRefresh(params: RemoteConfigRepository.RefreshConfigParams) {
        launch { refreshConfig(params) }
    }

    /**
     * Tries the currently configured admin API first, then retries once against the default admin
     * URL when it differs.
     */
    private suspend fun getConfigFromAdmin(logAdditionalFapError: String): GetConfigResult<ConfigWrapper> {
        val api = apiScope.adminProvider.getApi()

        /// пытаем получить конфиг у имеющегося апи
        val result: GetConfigResult<ConfigWrapper> = try {
            val jsonObject = when (val configResult = api.configApi.getConfig()) {
                is ConfigApi.GetConfigResult.V1 -> {
                    // A V1 answer is still accepted; the reason V2 was not served is reported to
                    // both Firebase and local events before its JSON is used.
                    val event = GetConfigV2ErrorEvent(
                        from = api.url,
                        throwable = configResult.whyNotV2
                    )
                    firebaseReport.logEvent(event)
                    localEventsReport.logEvent(event)

                    configResult.jsonObject
                }

                is ConfigApi.GetConfigResult.V2 -> {
                    configResult.jsonObject
                }
            }

            val successWrapper = JsonConfigWrapper(
                source = RemoteConfigSource.RemoteFromAdmin(
                    message = logAdditionalFapError,
                    timestamp = System.currentTimeMillis(),
                    vpnStatus = application.getVpnStatus(),
                ),
                jsonObject = jsonObject,
            )
            GetConfigResult.Success(successWrapper)
        } catch (t: Throwable) {
            logger.logWithTag(t, "RemoteConfig")
            GetConfigResult.Error(t)
        }

        // On success the default URL is never contacted.
        if (result !is GetConfigResult.Error) {
            return result
        }

        /// нет, не получилось получить — пробуем адрес админки по умолчанию, если он другой
        val currentUrl = api.url?.let { if (it.endsWith("/")) it else "$it/" }
        var defaultUrl = RemoteSettingsDefaults.apiSettings.adminApiUrl
        if (!defaultUrl.endsWith("/")) {
            defaultUrl = "$defaultUrl/"
        }
        // Retrying the same address would repeat the request, so the first error is returned.
        if (currentUrl == defaultUrl) {
            return result
        }

        return try {
            // If this second attempt fails, its error replaces the first one as the result.
            val defaultApi = apiScope.adminProvider.fetchAdminApi(defaultUrl)
            val jsonObject = when (val configResult = defaultApi.configApi.getConfig()) {
                is ConfigApi.GetConfigResult.V1 -> {
                    val event = GetConfigV2ErrorEvent(
                        from = defaultUrl,
                        throwable = configResult.whyNotV2
                    )
                    firebaseReport.logEvent(event)
                    localEventsReport.logEvent(event)

                    configResult.jsonObject
                }

                is ConfigApi.GetConfigResult.V2 -> {
                    configResult.jsonObject
                }
            }

            GetConfigResult.Success(
                JsonConfigWrapper(
                    source = RemoteConfigSource.RemoteFromAdmin(
                        message = logAdditionalFapError,
                        timestamp = System.currentTimeMillis(),
                        vpnStatus = application.getVpnStatus(),
                    ),
                    jsonObject = jsonObject,
                )
            )
        } catch (t: Throwable) {
            logger.logWithTag(t, "RemoteConfig")
            GetConfigResult.Error(t)
        }
    }

    private suspend fun getConfigFromCdn(): GetConfigResult<ConfigWrapper> {
        try {
            // The message of a CDN source is the URL the loader actually served the config from.
            val response = cdnConfigLoader.loadConfig()

            return GetConfigResult.Success(
                configWrapper = JsonConfigWrapper(
                    source = RemoteConfigSource.RemoteFromCdn(
                        message = response.url,
                        timestamp = System.currentTimeMillis(),
                        vpnStatus = application.getVpnStatus(),
                    ),
                    jsonObject = response.jsonObject,
                )
            )
        } catch (t: CancellationException) {
            // Cancellation is rethrown so that cancelling the caller is not turned into an Error
            // that would start the next fallback.
            throw t
        } catch (t: Throwable) {
            logger.logWithTag(t, "RemoteConfig")
            return GetConfigResult.Error(t)
        }
    }

    private suspend fun getConfigFromFB(logAdditionalFapError: String): GetConfigResult<ConfigWrapper> {
        return try {
            val documentSource = firebaseFirestore.collection(FIRESTORE_CONFIG_COLLECTION).get()
            // A snapshot served from Firestore's local cache counts as a failure, as does an empty
            // collection, so stale or missing data falls through to the admin API or to the stored
            // config.
            val snapshot = documentSource.await()
                ?.takeIf { !it.metadata.isFromCache }
                ?: error("From cache")
            val documents = snapshot.documents
                .takeIf { it.isNotEmpty() }
                ?: error("Empty documents")

            GetConfigResult.Success(
                configWrapper = FirebaseConfigWrapper(
                    source = RemoteConfigSource.RemoteFromFb(
                        message = logAdditionalFapError.takeIf { it.isNotBlank() } ?: "success",
                        timestamp = System.currentTimeMillis(),
                        vpnStatus = application.getVpnStatus(),
                    ),
                    documents = documents
                )
            )
        } catch (t: Throwable) {
            logger.logWithTag(t, "RemoteConfig")
            GetConfigResult.Error(t)
        }
    }

    /**
     * Reads version and invite settings from remoteSettingsGetter's current state values, which is
     * why every path calls it after applyRemoteConfig.
     */
    private suspend fun handleParams(
        params: RemoteConfigRepository.RefreshConfigParams,
    ) {
        // checkVersionUpdate
        val v1 = remoteSettingsGetter.versionSettingsV1State.value
        val v2 = remoteSettingsGetter.versionSettingsV2State.value
        // Runs on every refresh outcome, including the default one, with the dialog allowed.
        updateRepository.checkVersionUpdate(
            settingsV1 = v1,
            settingsV2 = v2,
            showDialog = true,
        )

        /// only set
        remoteSettingsGetter.infoSettingsState.value.inviteOneLinkId
            ?.takeIf { it.isNotBlank() }
            ?.let { inviteOneLinkId ->
                logger.logWithTag("inviteOneLinkId = $inviteOneLinkId", "APPS_FLYER_DEBUG_TAG")
                // Only a non-blank id is set on the AppsFlyer singleton; a null or blank id leaves
                // any earlier value untouched.
                AppsFlyerLib.getInstance().setAppInviteOneLink(inviteOneLinkId)
            }
    }

    /**
     * T is covariant, so a Success holding a JsonConfigWrapper or FirebaseConfigWrapper fits
     * GetConfigResult<ConfigWrapper>.
     */
    private sealed class GetConfigResult<out T : ConfigWrapper> {
        data class Error<out T : ConfigWrapper>(
            val throwable: Throwable,
        ) : GetConfigResult<T>()

        data class Success<out T : ConfigWrapper>(
            val configWrapper: T,
        ) : GetConfigResult<T>()
    }

    companion object {
        // The shipped collection name was not kept in the sources; this is a stand-in name.
        private const val FIRESTORE_CONFIG_COLLECTION = "config"

        /**
         * Milliseconds divided by 1000f, e.g. 2350 ms gives "2.35".
         */
        private fun elapsedSeconds(start: Long): String = ((System.currentTimeMillis() - start) / 1000f).toString()
    }
}
