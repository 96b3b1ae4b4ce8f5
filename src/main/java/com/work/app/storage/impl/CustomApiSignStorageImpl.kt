/*
 * Holds a custom API signature and its enabled flag, loaded from SharedPreferences at construction
 * and exposed as a StateFlow; setCustomApiSign updates the flow and then persists all three
 * fields.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.ApiSign
import com.work.app.model.CustomApiSign
import com.work.app.storage.CustomApiSignStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CustomApiSignStorageImpl(
    private val preferences: SharedPreferences,
) : CustomApiSignStorage {
    private val customApiSignState: MutableStateFlow<CustomApiSign>
    override val customApiSignFlow: StateFlow<CustomApiSign>

    init {
        // A missing secret or platform becomes an empty string and a missing flag becomes false,
        // so the flow always starts with a value.
        val secret = preferences.getString(CUSTOM_API_SIGN_SECRET, null) ?: ""
        val platform = preferences.getString(CUSTOM_API_SIGN_PLATFORM, null) ?: ""
        val isEnabled = preferences.getBoolean(CUSTOM_API_SIGN_ENABLED, false)
        val customApiSign = CustomApiSign(ApiSign(secret, platform), isEnabled)

        customApiSignState = MutableStateFlow(customApiSign)
        customApiSignFlow = customApiSignState
    }


    override fun setCustomApiSign(customApiSign: CustomApiSign) {
        // The flow changes before the write is queued; apply writes to disk asynchronously, so
        // collectors see the new value even if persistence lags behind.
        customApiSignState.value = customApiSign
        preferences.edit()
            .putString(CUSTOM_API_SIGN_SECRET, customApiSign.apiSign.secret)
            .putString(CUSTOM_API_SIGN_PLATFORM, customApiSign.apiSign.platform)
            .putBoolean(CUSTOM_API_SIGN_ENABLED, customApiSign.isEnabled)
            .apply()
    }

    companion object {
        private const val CUSTOM_API_SIGN_SECRET = "customApiSign_secret"
        private const val CUSTOM_API_SIGN_PLATFORM = "customApiSign_platform"
        private const val CUSTOM_API_SIGN_ENABLED = "customApiSign_isEnabled"
    }
}
