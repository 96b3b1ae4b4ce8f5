/*
 * View model for the live games screen. It builds a signed web page address from the signed-in
 * user's login and shows that page through the WGViewModel state flow. launchLoad first checks the
 * user, then switches to loading, builds the URL and turns it into content, and finally switches
 * to content or error. md5Hex supplies the hash that goes into the query string.
 */
package com.work.app.ui.liveGamesFlow

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.OtherScreens
import com.work.app.network.ApiScope
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.ui.wgFlow.model.fromUrl
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveGamesViewModel(
    appReport: AppReportImpl,
    uiSettings: UISettingsImpl,
    commonStorage: CommonStorage,
    userRepository: UserRepository,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepository,
    urlTransformer: UrlTransformer,
    private val apiScope: ApiScope,
    remoteSettingsGetter: RemoteSettingsStorage,
) : WGViewModel(
    appReport = appReport,
    uiSettings = uiSettings,
    screen = OtherScreens.LIVE_GAMES,
    commonStorage = commonStorage,
    userRepository = userRepository,
    errorMessageHandler = errorMessageHandler,
    jsCheckerRepository = jsCheckerRepository,
    remoteSettingsGetter = remoteSettingsGetter,
    urlTransformer = urlTransformer
) {

    /**
     * Runs in the view model's own coroutine scope and returns the Job so the caller can cancel or
     * track the load.
     */
    override fun launchLoad(): Job = launch {
        val user = userRepository.getUser()
        // With no user there is no login to sign, so the state becomes Unauthorized and neither
        // loading nor the request happens.
        if (user == null) {
            viewStateFlow.update { WGViewState.Unauthorized }
            return@launch
        }

        // Everything from showLoading up to prepareContent is inside runCatching, so a failure in
        // any step ends up in onFailure instead of escaping the coroutine.
        runCatching {
            showLoading()

            val login = user.info.login
            // The hash is the MD5 of the login followed by the fixed suffix, and it is sent next
            // to the login in the query string.
            val hash = md5Hex(login + "HASH_SALT_PLACEHOLDER")
            // The base URL from apiScope is used when it is set; otherwise the default API URL
            // from the remote settings is used.
            val base = apiScope.baseProvider.url ?: remoteSettingsGetter.apiSettingsState.value.defaultApiUrl
            // A slash is added only when it is missing. A base ending in "api" gives
            // "api/livegames_webview.php", while a base ending in "api/" is joined without a
            // second slash.
            val separator = if (base.endsWith("/")) "" else "/"
            val fullUrl = base + separator + "livegames_webview.php"
            val url = "$fullUrl?no_mobile=1&login=$login&hash=$hash"

            val content = fromUrl(url)
            prepareContent(content)
        }.onSuccess {
            showContent(it)
        }.onFailure { e ->
            // A cancellation is only reported through its cause, if it has one
            if (e is CancellationException) {
                e.cause?.let { cause -> showError(cause) }
            } else {
                showError(e)
            }
        }
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex characters.
     * A missing MD5 algorithm is rethrown unchecked.
     */
    private fun md5Hex(s: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(s.toByteArray())
            // The signum 1 makes the 16-byte digest read as a positive number, but toString(16)
            // drops leading zeros.
            var hex = BigInteger(1, digest).toString(16)
            // Pads the result back to 32 characters. For example, a digest whose first byte is
            // 0x0A prints 31 characters, and one "0" is prepended.
            while (hex.length < 32) hex = "0$hex"
            hex
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
