/*
 * Keeps the livechat bearer token in memory, starting from the copy persisted in SharedPreferences
 * at construction. setToken adds the "Bearer " prefix when missing and persists the result, while
 * saveToken adds the prefix the same way but keeps the token only in memory and deletes the stored
 * copy. clearToken drops both. sessionId and getToken return the in-memory value, and token2 reads
 * the organization id from the current remote settings on each access.
 */
package com.work.app.network.provider

import android.content.SharedPreferences
import com.work.app.model.logger
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.LivechatTokenStorage
import com.work.livechatapi.LivechatApi

class LivechatTokenStorageImpl(
    private val preferences: SharedPreferences,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : LivechatTokenStorage, LivechatApi.Provider {
    private var bearerToken: String?

    init {
        // Null when nothing is stored, for example after clearToken or saveToken.
        bearerToken = preferences.getString(LIVE_CHAT_TOKEN_KEY, null)
    }

    override val token2: String
        get() = remoteSettingsGetter.infoSettingsState.value.livechatSettings.organizationId

    override fun setToken(token: String) {
        // The check is case-sensitive: "abc" becomes "Bearer abc", "Bearer abc" is kept, and
        // "bearer abc" becomes "Bearer bearer abc".
        val tempToken = if (token.startsWith("Bearer ")) {
            token
        } else {
            "Bearer $token"
        }

        bearerToken = tempToken
        preferences.edit()
            .putString(LIVE_CHAT_TOKEN_KEY, tempToken)
            .apply()
    }

    override fun clearToken() {
        logger.log("clearToken = $this", "LIVE_CHAT_DEBUG_TAG")
        bearerToken = null
        preferences.edit()
            .remove(LIVE_CHAT_TOKEN_KEY)
            .apply()
    }

    override val sessionId: String?
        get() = bearerToken

    // Keeps the token in memory only and drops the persisted copy.
    override fun saveToken(token: String) {
        bearerToken = if (token.startsWith("Bearer ")) {
            token
        } else {
            "Bearer $token"
        }
        preferences.edit()
            .remove(LIVE_CHAT_TOKEN_KEY)
            .apply()
    }

    override fun getToken(): String? {
        val current = bearerToken
        // Logs only whether a token is present, never its value.
        logger.log("get token = ${if (current != null) "<hidden>" else "null"}", "LIVE_CHAT_DEBUG_TAG")
        return current
    }

    companion object {
        private const val LIVE_CHAT_TOKEN_KEY = "live_chat_bearer_token"
    }
}
