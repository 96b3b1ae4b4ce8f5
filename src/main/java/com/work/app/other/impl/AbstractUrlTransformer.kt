/*
 * Expands placeholders in a URL with values from the user, settings, remote config and app
 * session. replacePlaceholders runs a fixed chain. Each step substitutes one placeholder, and
 * braced and percent-encoded forms are handled as separate steps. The session placeholders are
 * stripped via removeSessionParam when session parameters aren't allowed. The auto-login step
 * comes last and may suspend while it fetches a token from the API, with caller callbacks around
 * that request.
 */
package com.work.app.other.impl

import android.net.Uri
import com.work.app.AppSession
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.other.BaseApiV1ConfigHolder
import com.work.app.other.UrlTransformer
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.util.normalizeUrl
import com.work.app.util.parseUri
import com.work.app.util.removeSessionParam
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

@Suppress("KDocMissingDocumentation")
abstract class AbstractUrlTransformer internal constructor(
	private val apiScope: ApiScope,
	private val uiSettings: UISettings,
	private val languageSettings: LanguageSettings,
	private val commonStorage: CommonStorage,
	private val languageIdProvider: LanguageIdProvider,
	private val remoteSettingsGetter: RemoteSettingsGetter,
	protected val userRepository: UserRepository
) : UrlTransformer {
	
	/**
	 * Read anew on each access. The forced flag overrides the remote setting.
	 */
	private val isSessionAllowed: Boolean
		get() = if (commonStorage.sessionParameterForcedFlow.value) {
			true
		} else {
			remoteSettingsGetter
				.apiSettingsState
				.value
				.additionalApiSettings
				.isSessionParameterAllowed
		}
	
	suspend fun replacePlaceholders(
		url: String,
		onAuthTokenRequestStart: () -> Unit,
		onAuthTokenRequestFinish: () -> Unit,
	): String {
		return url
			.let { input ->
				if (input.contains(sessionLiteral)) {
					// Null means session parameters are disallowed, so the parameter is removed;
					// when allowed but there is no user or session, an empty string is inserted.
					val sessionId = if (isSessionAllowed) {
						userRepository.getUser()?.info?.session?.value ?: ""
					} else {
						null
					}
					
					if (sessionId != null) {
						replaceToken(
							url = input,
							sessionId,
							sessionLiteral
						)
					} else {
						input.removeSessionParam()
					}
				} else {
					input
				}
			}
			.let { input ->
				if (input.contains(sessionLiteralEncoded)) {
					// The permission check and user lookup are repeated for the encoded form.
					val sessionId = if (isSessionAllowed) {
						userRepository.getUser()?.info?.session?.value ?: ""
					} else {
						null
					}
					if (sessionId != null) {
						replaceToken(
							url = input,
							sessionId,
							sessionLiteralEncoded
						)
					} else {
						input.removeSessionParam()
					}
				} else {
					input
				}
			}
			.let { input ->
				val login = userRepository.getUser()?.info?.login ?: ""
				// With no user the login placeholder becomes an empty string.
				replaceToken(
					url = input,
					login,
					loginLiteral
				)
			}
			.let { input ->
				val login = userRepository.getUser()?.info?.login ?: ""
				replaceToken(
					url = input,
					login,
					loginLiteralEncoded
				)
			}
			.let { input ->
				val platform = BaseApiV1ConfigHolder.mutableConfig.value?.platform ?: ""
				replaceToken(
					url = input,
					platform,
					platformLiteral
				)
			}
			.let { input ->
				val platform = BaseApiV1ConfigHolder.mutableConfig.value?.platform ?: ""
				replaceToken(
					url = input,
					platform,
					platformLiteralEncoded
				)
			}
			.let { input ->
				val languageId = languageIdProvider.languageId.toString()
				// The numeric language id is inserted as its decimal text.
				replaceToken(
					url = input,
					languageId,
					langIdLiteral
				)
			}
			.let { input ->
				val languageId = languageIdProvider.languageId.toString()
				replaceToken(
					url = input,
					languageId,
					langIdLiteralEncoded
				)
			}
			.let { input ->
				val languageCode = languageSettings.language.languageCode
				replaceToken(
					url = input,
					languageCode,
					languageCodeLiteral
				)
			}
			.let { input ->
				val languageCode = languageSettings.language.languageCode
				replaceToken(
					url = input,
					languageCode,
					languageCodeLiteralEncoded
				)
			}
			.let { input ->
				val isDarkMode = uiSettings.isDarkThemeFlow.value
				// Inserts the text true or false.
				replaceToken(
					url = input,
					isDarkMode.toString(),
					isDarkModeLiteral
				)
			}
			.let { input ->
				val isDarkMode = uiSettings.isDarkThemeFlow.value
				replaceToken(
					url = input,
					isDarkMode.toString(),
					isDarkModeLiteralEncoded
				)
			}
			.let { input ->
				val isDarkMode = uiSettings.isDarkThemeFlow.value
				// The theme placeholder gets one of two fixed words depending on the dark-theme
				// flag.
				replaceToken(
					url = input,
					if (isDarkMode) "dark" else "ligth",
					themeLiteral
				)
			}
			.let { input ->
				val isDarkMode = uiSettings.isDarkThemeFlow.value
				replaceToken(
					url = input,
					if (isDarkMode) "dark" else "ligth",
					themeLiteralEncoded
				)
			}
			.let { input ->
				val sessionId = AppSession.getOrCreateSessionId()
				replaceToken(
					url = input,
					sessionId,
					sessionIdLiteral
				)
			}
			.let { input ->
				val sessionId = AppSession.getOrCreateSessionId()
				replaceToken(
					url = input,
					sessionId,
					sessionIdLiteralEncoded
				)
			}
			.let { input ->
				val foregroundSessionId = AppSession.foregroundSessionId
				replaceToken(
					url = input,
					foregroundSessionId,
					foregroundSessionIdLiteral
				)
			}
			.let { input ->
				val foregroundSessionId = AppSession.foregroundSessionId
				replaceToken(
					url = input,
					foregroundSessionId,
					foregroundSessionIdLiteralEncoded
				)
			}
			.let { input ->
				if (input.contains(autologinLiteral) || input.contains(autologinLiteralEncoded, true)) {
					// Encoded occurrences that match case exactly are first turned into the braced
					// form before normalizing; if normalizeUrl returns null the unmodified input
					// is used.
					val normalized = replaceToken(
						url = input,
						autologinLiteralEncoded,
						autologinLiteral
					).normalizeUrl() ?: input
					var authToken = ""
					// Only authorized users trigger a token request; others get an empty token.
					// The finally block makes the finish callback run even when the request throws
					// or is cancelled.
					if (userRepository.isAuthorized()) {
						onAuthTokenRequestStart()
						authToken = try {
							getAppAuthToken(normalized.unwrapUrl())
						} finally {
							onAuthTokenRequestFinish()
						}
					}
					// The token is percent-escaped so it can sit inside the URL.
					val encoded = Uri.encode(authToken)
					val replaced = replaceToken(
						url = normalized,
						encoded,
						autologinLiteral
					)
					// Replaces encoded occurrences in other letter cases that the case-sensitive
					// pass above left behind.
					if (replaced.contains(autologinLiteralEncoded, true)) {
						replaced.replace(autologinLiteralEncoded, encoded, true)
					} else {
						replaced
					}
				} else {
					input
				}
			}
	}
	
	protected companion object {
		
		private const val sessionLiteral = "{session}"
		private const val sessionLiteralEncoded = "%7Bsession%7D"
		private const val loginLiteral = "{login}"
		private const val loginLiteralEncoded = "%7Blogin%7D"
		private const val platformLiteral = "{platform}"
		private const val platformLiteralEncoded = "%7Bplatform%7D"
		private const val langIdLiteral = "{lang_id}"
		private const val langIdLiteralEncoded = "%7Blang_id%7D"
		private const val languageCodeLiteral = "{language_code}"
		private const val languageCodeLiteralEncoded = "%7Blanguage_code%7D"
		private const val isDarkModeLiteral = "{is_dark}"
		private const val isDarkModeLiteralEncoded = "%7Bis_dark%7D"
		private const val themeLiteral = "{theme}"
		private const val themeLiteralEncoded = "%7Btheme%7D"
		private const val sessionIdLiteral = "{session_id}"
		private const val sessionIdLiteralEncoded = "%7Bsession_id%7D"
		private const val foregroundSessionIdLiteral = "{session_id_foreground}"
		private const val foregroundSessionIdLiteralEncoded = "%7Bsession_id_foreground%7D"
		private const val autologinLiteral = "{autknapp}"
		private const val autologinLiteralEncoded = "%7Bautknapp%7D"
		private const val USER_MANIPULATION_DEBUG_TAG = "USER_MANIPULATION_DEBUG_TAG"
		
		// Non-web links carry the real target in their "url" query parameter
		private fun String.unwrapUrl(): String {
			// An unparsable or non-hierarchical string is passed through unchanged.
			val uri = this.parseUri()
			val url = if (uri != null && uri.isHierarchical) {
				val schemes = setOf("http", "https", "ws", "wss")
				// A missing scheme also counts as non-web, so a scheme-less hierarchical URI with
				// a url parameter is unwrapped too.
				if (uri.scheme?.lowercase() !in schemes) {
					uri.getQueryParameter("url") ?: this
				} else {
					this
				}
			} else {
				this
			}
			// After unwrapping, an encoded placeholder in any case is turned back into the braced
			// form, so the token request sees the braced placeholder.
			val autologinString = "%7Bautknapp%7D"
			return if (url.contains(autologinString, true)) {
				url.replace(
					oldValue = autologinString,
					newValue = autologinLiteral,
					ignoreCase = true
				)
			} else {
				url
			}
		}
		
		private fun replaceToken(
			url: String,
			replacement: String,
			placeholder: String
		): String {
			// Replacement is case-sensitive and covers every occurrence.
			return if (url.contains(placeholder)) {
				url.replace(placeholder, replacement)
			} else {
				url
			}
		}
		
	}
	
	private suspend fun getAppAuthToken(url: String): String {
		return try {
			// Waits a fixed 300 ms before each token request.
			delay(300)
			apiScope.baseProvider.getApi().userApi.getAppAuthToken(url)
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			logger.log("Can't get auth token, cause:", USER_MANIPULATION_DEBUG_TAG)
			logger.logException(e, USER_MANIPULATION_DEBUG_TAG)
			""
		}
	}
	
}
