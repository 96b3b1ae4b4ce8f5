/*
 * Turns user text into a ProxyUrl. It first accepts the text as a plain web URL; failing that, it
 * accepts a string that decryptRc4 turns into one. Either result is returned only if the remote
 * API settings list it as trusted.
 */
package com.work.app.model

import android.util.Patterns
import com.work.app.other.AndroidAlgorithms
import com.work.app.remote.RemoteSettingsGetter

object ProxyUrlCreator {

    fun create(string: String?, remoteSettingsGetter: RemoteSettingsGetter): ProxyUrl? {
        if (string == null) return null

        val input = string.trim()

        // Whitespace-only input returns null before any matching.
        if (input.isBlank()) return null

        checkUrl(input)?.let { url ->
            val proxyUrl = ProxyUrl(
                value = url,
                uiValue = url,
                isEncrypted = false,
            )
            if (remoteSettingsGetter.apiSettingsState.value.proxyUrls.isTrusted(proxyUrl)) {
                return proxyUrl
            }
            // A plain URL that is not trusted returns null here, without trying the decrypt path.
            return null
        }

        // Not a plain URL: try it as an encrypted one, keeping the original text for display
        AndroidAlgorithms.decryptRc4(input)?.trim()?.let { decryptedInput ->
            checkUrl(decryptedInput)?.let { url ->
                val proxyUrl = ProxyUrl(
                    value = url,
                    uiValue = input,
                    isEncrypted = true,
                )
                if (remoteSettingsGetter.apiSettingsState.value.proxyUrls.isTrusted(proxyUrl)) {
                    return proxyUrl
                }
            }
        }

        return null
    }

    private fun checkUrl(input: String): String? {
        if (input.isBlank()) return null
        return if (patternRegex.matches(input)) {
            input
        } else {
            null
        }
    }

    /**
     * Built once from Android's WEB_URL pattern; matches requires the whole string to fit it.
     */
    private val patternRegex = Patterns.WEB_URL.toRegex()
}
