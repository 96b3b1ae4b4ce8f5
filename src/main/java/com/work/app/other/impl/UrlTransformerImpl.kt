/*
 * Rewrites URLs before they are opened. The suspend overload runs the synchronous rewrite first,
 * then passes the result and the auth-flag callbacks to the inherited replacePlaceholders. The
 * synchronous rewrite only touches https URLs on the default port with no user info. It acts on
 * URLs of the app's own domain and its subdomains, or on other hosts that already carry an auth
 * key when the user is signed in. For signed-in users it puts the autknapp placeholder into the
 * query, and for own-domain URLs it adds session ids that are missing.
 */
package com.work.app.other.impl

import android.net.Uri
import com.work.app.network.ApiScope
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.AppSession
import com.work.app.util.parseUri

class UrlTransformerImpl(
    apiScope: ApiScope,
    uiSettings: UISettings,
    languageSettings: LanguageSettings,
    commonStorage: CommonStorage,
    languageIdProvider: LanguageIdProvider,
    remoteSettingsGetter: RemoteSettingsGetter,
    userRepository: UserRepository
) : AbstractUrlTransformer(
    apiScope = apiScope,
    uiSettings = uiSettings,
    languageSettings = languageSettings,
    commonStorage = commonStorage,
    languageIdProvider = languageIdProvider,
    remoteSettingsGetter = remoteSettingsGetter,
    userRepository = userRepository
) {

    override suspend fun transformUrl(
        url: String,
        getAuthFlag: () -> Unit,
        setAuthFlag: () -> Unit
    ): String {
        return replacePlaceholders(
            transformUrl(url),
            getAuthFlag,
            setAuthFlag
        )
    }

    fun transformUrl(url: String): String {
        // A URL that cannot be parsed, or has no host, is returned exactly as given.
        val uri = url.parseUri() ?: return url
        val host = uri.host ?: return url
        val scheme = uri.scheme
        if (scheme?.equals("https", ignoreCase = true) != true) return url
        if (uri.encodedAuthority?.contains('@') == true) return url
        // A port of -1 means the URL has no explicit port, so only an omitted port or 443 gets
        // through.
        if (uri.port != -1 && uri.port != 443) return url

        val isOwnDomain = host.equals(other = "bookmaker.example", ignoreCase = true) ||
                host.endsWith(suffix = ".bookmaker.example", ignoreCase = true)

        val autoknappForAuthorizedKeys = listOf("autknapp", "ott")
        // A key that already has a real value means no rewrite, e.g. ott=abc is returned as is,
        // while ott=, ott=null or autknapp={autknapp} carry on.
        if (autoknappForAuthorizedKeys.any { key ->
                val value = uri.getQueryParameter(key)
                value != null &&
                        value.isNotBlank() &&
                        value != "null" &&
                        value != AUTKNAPP_PLACEHOLDER
            }
        ) return url
        // This is the first auth key present in the query, even with an empty value, and autknapp
        // is checked before ott.
        val autoknappForAnonymousKey = autoknappForAuthorizedKeys.firstOrNull { key ->
            uri.getQueryParameter(key) != null
        }
        // A foreign host is rewritten only when it already has an auth key and the user is signed
        // in.
        if (!isOwnDomain && (autoknappForAnonymousKey == null || !userRepository.isAuthorized())) {
            return url
        }

        val newUri = uri.buildUpon()

        // Anonymous users get no placeholder, but own-domain URLs still get session ids below.
        if (userRepository.isAuthorized()) {
            if (autoknappForAnonymousKey == null) {
                newUri.appendQueryParameter("autknapp", AUTKNAPP_PLACEHOLDER)
            } else {
                val encoded1 = autoknappForAnonymousKey
                val encoded2 = Uri.encode(AUTKNAPP_PLACEHOLDER)

                // Put the placeholder in place of the value of the existing auth key
                val query = uri.encodedQuery.orEmpty()
                // Works on the encoded query so other pairs keep their encoding, e.g.
                // "a=1&ott=&b=2" becomes "a=1&ott=%7Bautknapp%7D&b=2". Pairs without '=' are left
                // unchanged.
                val newQuery = query.split('&').joinToString(separator = "&") { pair ->
                    val index = pair.indexOf('=')
                    if (index in pair.indices) {
                        val key = pair.substring(0, index)
                        if (encoded1.equals(other = key)) {
                            val value = pair.substring(index + 1)
                            if (value.equals(encoded2, ignoreCase = true) ||
                                encoded2.equals(value, ignoreCase = true)
                            ) {
                                pair
                            } else {
                                if (0 < index) "$key=$encoded2" else pair
                            }
                        } else {
                            pair
                        }
                    } else {
                        pair
                    }
                }
                newUri.encodedQuery(newQuery)
            }
        }

        // Each session id is added only when absent, so a value already in the URL is kept.
        if (isOwnDomain && uri.getQueryParameter("session_id") == null) {
            newUri.appendQueryParameter("session_id", AppSession.sessionId)
        }

        if (isOwnDomain && uri.getQueryParameter("session_id_foreground") == null) {
            newUri.appendQueryParameter("session_id_foreground", AppSession.foregroundSessionId)
        }

        return newUri.build().toString()
    }

    companion object {
        private const val AUTKNAPP_PLACEHOLDER = "{autknapp}"
    }

}
