/*
 * Picks where the initial main-screen data comes from and wraps it in an InitialFlowResult.
 * loadInitialData first asks the remote home settings whether a hash is available. If it is not,
 * the data comes from an API-only source with an empty hash. Otherwise the Main from the admin
 * API's getMain() is checked against a freshly loaded hash, and the code either reuses that Main
 * or requests a new one. getHash and getMain turn network calls into small private sealed results
 * so that cancellation stays apart from other failures, and mainApi() looks the API up again on
 * each call.
 */
package com.work.app.mainloading.other.impl

import com.work.adminapi.api.MainApi
import com.work.adminapi.model.Main
import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.mapper.MainMatchesSourceMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.model.InitialFlowResult
import com.work.app.mainloading.other.InitialFlowHandler
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.util.isCancellation

internal class InitialFlowHandlerImpl(
    private val apiScope: ApiScope,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider,
    private val mainMatchesSourceMapper: MainMatchesSourceMapper,
    private val mainSectionsStateMapper: MainSectionsStateMapper,
): InitialFlowHandler {

    /**
     * The result is built only from the Success and Cancelled variants. Failures caught in getHash
     * or getMain become a Success built from another source, but an exception from the getMain()
     * call is not caught here.
     */
    override suspend fun loadInitialData(params: MainRequestsParams): InitialFlowResult {
        val isHashAvailable = remoteSettingsGetter.homeSettings.isAvailable(params = acCheckParamsProvider.checkParams)

        // When the settings report no hash for the current check params, no admin call is made,
        // and the source is built by createApiSource with an empty hash.
        if (!isHashAvailable) {
            // fallback flow
            // loading data from api
            val da = mainMatchesSourceMapper.createApiSource(
                hash = "",
                request = params
            )
            val state = mainSectionsStateMapper.toSuccessFromSource(source = da)
            return InitialFlowResult.Success(value = state)
        } else {
            // A null here means there is no Main to fall back on. getMain is therefore given main
            // = null, so a failed request surfaces as Error instead of reusing a stored value.
            val savedMain = mainApi().getMain()
            if (savedMain == null) {
                // loading data from admin
                return when (val mainResult = getMain(params = params, main = null)) {
                    is GetMainResult.Success -> {
                        InitialFlowResult.Success(
                            value = mainSectionsStateMapper.toSuccess(
                                source = mainMatchesSourceMapper.createSource(
                                    requests = params,
                                    main = mainResult.value,
                                ),
                                main = mainResult.value,
                            )
                        )
                    }

                    is GetMainResult.Error -> {
                        // loading data from api
                        val da = mainMatchesSourceMapper.createApiSource(
                            hash = "",
                            request = params
                        )
                        // Even on error the flow reports Success, using the same API-only source
                        // as the unavailable-hash branch above.
                        InitialFlowResult.Success(
                            value = mainSectionsStateMapper.toSuccessFromSource(source = da)
                        )
                    }

                    is GetMainResult.Cancelled -> {
                        // The throwable carried by Cancelled is dropped; callers only see
                        // InitialFlowResult.Cancelled.
                        InitialFlowResult.Cancelled
                    }
                }
            } else {
                val savedHash = savedMain.hash

                when (
                    val hashResult = getHash(
                        params = params,
                        hash = savedHash
                    )
                ) {
                    is GetHashResult.Success -> {
                        val hash = hashResult.value
                        // Matching hashes skip requestMain entirely. For example, savedHash "a1"
                        // with loadMain returning "a1" reuses savedMain, while "b2" triggers a
                        // fresh request. Because getHash returns savedHash on a non-cancellation
                        // failure, a failed hash load also lands in this reuse branch.
                        if (hash == savedHash) {
                            // loading data from app
                            return InitialFlowResult.Success(
                                value = mainSectionsStateMapper.toSuccess(
                                    source = mainMatchesSourceMapper.createSource(
                                        requests = params,
                                        main = savedMain
                                    ),
                                    main = savedMain,
                                )
                            )
                        } else {
                            // loading data from admin
                            when (
                                val mainResult = getMain(
                                    params = params,
                                    main = savedMain,
                                )
                            ) {
                                is GetMainResult.Success -> {
                                    // getMain received savedMain, so on a non-cancellation failure
                                    // it already substitutes it. The Main here may be either the
                                    // freshly requested one or the saved one.
                                    return InitialFlowResult.Success(
                                        value = mainSectionsStateMapper.toSuccess(
                                            source = mainMatchesSourceMapper.createSource(
                                                requests = params,
                                                main = mainResult.value
                                            ),
                                            main = mainResult.value
                                        )
                                    )
                                }

                                is GetMainResult.Cancelled -> {
                                    return InitialFlowResult.Cancelled
                                }

                                is GetMainResult.Error -> {
                                    return InitialFlowResult.Success(
                                        value = mainSectionsStateMapper.toSuccess(
                                            source = mainMatchesSourceMapper.createSource(
                                                requests = params,
                                                main = savedMain
                                            ),
                                            main = savedMain,
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is GetHashResult.Cancelled -> {
                        return InitialFlowResult.Cancelled
                    }
                }
            }
        }
    }

    /**
     * The String from loadMain is treated as the current hash. If loading fails for any reason
     * other than cancellation, the passed-in hash is returned, so the caller sees the data as
     * unchanged and keeps what it has.
     */
    private suspend fun getHash(
        params: MainRequestsParams,
        hash: String,
    ): GetHashResult {
        return try {
            GetHashResult.Success(
                value = mainApi().loadMain(params = params)
            )
        } catch (error: Throwable) {
            // Cancellation is checked before any fallback. Catching Throwable would otherwise turn
            // coroutine cancellation into an ordinary result.
            val isCancellation = error.isCancellation()
            if (isCancellation) {
                GetHashResult.Cancelled
            } else {
                GetHashResult.Success(
                    value = hash,
                )
            }
        }
    }

    /**
     * The fallback depends on the main argument. When it is non-null, a non-cancellation failure
     * yields Success(main). When it is null, the same failure yields Error(error). Cancellation
     * always yields Cancelled.
     */
    private suspend fun getMain(
        params: MainRequestsParams,
        main: Main?,
    ): GetMainResult {
        return try {
            GetMainResult.Success(
                value = mainApi().requestMain(params = params)
            )
        } catch (error: Throwable) {
            val isCancellation = error.isCancellation()
            if (isCancellation) {
                GetMainResult.Cancelled(value = error)
            } else {
                if (main == null) {
                    GetMainResult.Error(
                        value = error
                    )
                } else {
                    GetMainResult.Success(
                        value = main
                    )
                }
            }
        }
    }

    /**
     * There is no error variant because getHash maps every non-cancellation failure to Success
     * carrying the previous hash.
     */
    private sealed class GetHashResult {
        data class Success(val value: String) : GetHashResult()
        data object Cancelled : GetHashResult()
    }

    /**
     * Error and Cancelled both keep the throwable. Error is produced only when getMain had no Main
     * to fall back on.
     */
    private sealed class GetMainResult {
        data class Success(val value: Main) : GetMainResult()
        data class Error(val value: Throwable) : GetMainResult()
        data class Cancelled(val value: Throwable) : GetMainResult()
    }

    /**
     * Nothing is cached in a field. Every call goes through apiScope.adminProvider.getApi(), so
     * each request uses whatever API the provider currently returns.
     */
    private suspend fun mainApi(): MainApi {
        return apiScope.adminProvider.getApi().mainApi
    }
}
