/*
 * Checks and reports script-check results against a remote API and initializes the checker
 * whenever the user's login changes. check and report both swallow failures, so callers always get
 * a result and never an exception. start must be called for initialization to happen, and it
 * begins a single long-lived collection of the user flow that launches each initialization on
 * Dispatchers.IO.
 */
package com.work.app.repository.impl

import com.work.app.model.Screen
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.UserRepository
import com.work.jscheckerapi.model.InitParams
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.Params
import com.work.jscheckerapi.model.ReportEntry
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class JsCheckerRepositoryImpl(
    private val apiScope: ApiScope,
    private val userRepository: UserRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
    private val jsCheckerIdsProvider: JsCheckerIdsProvider
) : JsCheckerRepository, CoroutineScope {
    private var job: Job? = null

    /**
     * Launches from this scope run on IO threads, so the network calls in report and start never
     * block the caller.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override suspend fun check(t3: String?, screen: Screen): JsCheck {
        val login = userRepository.getUser()?.info?.login
        val params = Params(login, "com.example.app", "android", t3, screen.analyticsValue)
        return try {
            apiScope.jsCheckerProvider.getApi().checkJs(params)
        } catch (e: Throwable) {
            logger.log(e)
            // On any failure the fallback has needToLog false, so passing it to report sends
            // nothing.
            JsCheck(params, false, emptyList())
        }
    }

    override fun report(jsCheck: JsCheck, errors: List<ReportEntry>) {
        // Reports are sent only when the server asked for logging and there is at least one entry.
        if (!jsCheck.needToLog) return
        if (errors.isEmpty()) return
        launch {
            runCatching {
                logger.log("try report, size = ${errors.size}")
                apiScope.jsCheckerProvider.getApi().report(jsCheck.params, errors)
            }.onSuccess {
                logger.log("success report")
            }.onFailure { t ->
                logger.log(t)
            }
        }
    }

    /**
     * Synchronized together with the null check, so concurrent or repeated calls start only one
     * collector.
     */
    @Synchronized
    override fun start() {
        if (job != null) return
        job = launch {
            // the first emitted login always triggers initialization, later ones only when present
            var needRun = true
            userRepository.userFlow
                .map { it?.info?.login }
                .distinctUntilChanged()
                .collect { login ->
                if (needRun || login != null) {
                    // Each initialization runs in its own coroutine so the collector can keep
                    // receiving login changes.
                    this@JsCheckerRepositoryImpl.launch {
                        try {
                            with(apiScope.jsCheckerProvider.getApi()) {
                                // Without an API url or a device id, initialization is skipped for
                                // this login.
                                val url = url ?: return@launch
                                val did = jsCheckerIdsProvider.ids.value.did ?: return@launch
                                val wfpId = jsCheckerIdsProvider.collectWfp(url)
                                with(jsCheckerIdsProvider.ids.value) {
                                    // A blank login is sent as null, for example "" becomes null.
                                    initialize(InitParams(did, login.takeIf { it.isNullOrBlank().not() }, fp, fh, wfpId))
                                }
                            }
                        } catch (t: Throwable) {
                            // Cancellation is rethrown so stopping the scope is not logged as an
                            // error.
                            if (t is CancellationException) throw t
                            logger.log(t)
                        }
                    }
                }
                // After the first emission, a change to a null login no longer triggers
                // initialization.
                needRun = false
            }
        }
    }
}
