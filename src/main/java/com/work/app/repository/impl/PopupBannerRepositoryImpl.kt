/*
 * Watches the user, the session state and the remote config together, and requests a popup banner
 * from the admin media API once both a freshly fetched remote config and a settled session are
 * present. A successful response is mapped and sent to the main navigation pipeline as a
 * navigation command, while a failure is only logged. The class is its own coroutine scope on the
 * IO dispatcher, so collection starts in the constructor and the request runs on that scope.
 * dismissBanner reports a banner as seen and returns whether that call succeeded.
 */
package com.work.app.repository.impl

import com.work.app.mapper.PromoMediaMapper
import com.work.app.model.PopupBanner
import com.work.app.model.RemoteConfigSource
import com.work.app.model.SessionState
import com.work.app.model.UserType
import com.work.app.model.logger
import com.work.app.model.navCmd.PopupBannerNavCmd
import com.work.app.network.ApiScope
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.PopupBannerRepository
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.UserRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

internal class PopupBannerRepositoryImpl(
    userRepository: UserRepository,
    remoteConfigRepository: RemoteConfigRepository,
    private val apiScope: ApiScope,
    private val promoMediaMapper: PromoMediaMapper,
    private val mainNavCmdPipeline: MainNavCmdPipeline
) : PopupBannerRepository, CoroutineScope {

    /**
     * The context holds no Job, so nothing in this class cancels the flow collection or the
     * coroutines it launches.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    init {
        // The popup banner is requested only once, after a remote config and a settled session state are known
        var requested = false
        // combine first emits once every source has emitted a value, then again whenever any one
        // of them changes, and the lambda is used only for its side effects.
        combine(
            userRepository.userFlow,
            userRepository.sessionStateFlow,
            remoteConfigRepository.remoteConfigState
        ) { user, sessionState, remoteConfigSource ->
            if (requested) return@combine
            // Default and cached configs skip this emission, and only a config fetched from a
            // remote source lets the request go on, so a cached config at startup waits for a
            // remote one.
            when (remoteConfigSource) {
                is RemoteConfigSource.Default -> return@combine

                is RemoteConfigSource.CachedFromAdmin,
                is RemoteConfigSource.CachedFromCdn,
                is RemoteConfigSource.CachedFromFirebase -> return@combine

                is RemoteConfigSource.RemoteFromAdmin,
                is RemoteConfigSource.RemoteFromCdn,
                is RemoteConfigSource.RemoteFromFb -> Unit
            }

            var login: String? = null
            var isNewUser = false

            // NotAuthorized goes on with a null login and isNewUser false, while transitional
            // states wait for a later emission.
            when (sessionState) {
                is SessionState.NotAuthorized -> Unit
                is SessionState.Refreshing,
                is SessionState.ReAuth,
                is SessionState.MaybeActual -> return@combine

                is SessionState.Actual -> {
                    login = user?.info?.login
                    // Only NEW sets the flag, and a missing user or type leaves it false.
                    when (user?.type?.status) {
                        UserType.Status.NEW -> {
                            isNewUser = true
                        }

                        UserType.Status.NOT_NEW,
                        UserType.Status.UNKNOWN,
                        null -> Unit
                    }
                }
            }
            // The flag is set before launching, so emissions that arrive while the request is in
            // flight are ignored, and because it is never reset a failed request is not retried.
            requested = true
            launch {
                runCatching {
                    val adminProvider = apiScope.adminProvider
                    val adminApi = adminProvider.getApi()
                    adminApi.mediaApi.getPopupBanner(login, isNewUser)
                }.onSuccess { popupBanner ->
                    logger.log(
                        "SUCCESS. Request popup banner (login=$login, isNewUser=$isNewUser) success",
                        "POPUP_BANNER"
                    )
                    // onSuccess runs outside runCatching, so an exception from the mapper or from
                    // dispatch is not caught here.
                    mainNavCmdPipeline.dispatch(
                        PopupBannerNavCmd(
                            popupBanner = promoMediaMapper.mapPopupBanner(popupBanner)
                        )
                    )
                }.onFailure {
                    logger.log(
                        "FAILED. Request popup banner (login=$login, isNewUser=$isNewUser) failed",
                        "POPUP_BANNER"
                    )
                    logger.log(it, "POPUP_BANNER")
                }
            }
        }.launchIn(this)
    }

    override fun showBanner(popupBanner: PopupBanner) {
        launch {
            runCatching { dismissBanner(popupBanner) }
        }
    }

    /**
     * Returns true only when seenPopupBanner completes without throwing, and any Throwable,
     * cancellation included, is logged and turned into false.
     */
    override suspend fun dismissBanner(banner: PopupBanner): Boolean {
        return try {
            val adminProvider = apiScope.adminProvider
            val adminApi = adminProvider.getApi()
            adminApi.mediaApi.seenPopupBanner(banner.source)
            logger.log("SUCCESS. Popup banner (id=${banner.source.id}) seen success", "POPUP_BANNER")
            true
        } catch (t: Throwable) {
            logger.log("FAILED. Popup banner (id=${banner.source.id}) seen failed", "POPUP_BANNER")
            logger.log(t, "POPUP_BANNER")
            false
        }
    }
}
