/*
 * Keeps one proxy setting, an optional URL plus an enabled flag, in a state flow and mirrors it
 * into SharedPreferences. The constructor rebuilds the state from four preference keys. The two
 * setters update the flow first and then write only the keys they change, using the asynchronous
 * apply. A proxy is never enabled without a URL.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.Proxy
import com.work.app.model.ProxyUrl
import com.work.app.storage.ProxySettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ProxySettingsImpl(
    internal val preferences: SharedPreferences,
) : ProxySettings {

    internal val proxyState: MutableStateFlow<Proxy>
    override val proxyFlow: StateFlow<Proxy>

    init {
        // Blank strings count as missing, so a saved empty value yields no URL.
        val value = preferences.getString(Keys.VALUE_KEY, null)?.takeIf(String::isNotBlank)
        val uiValue = preferences.getString(Keys.UI_VALUE_KEY, null)?.takeIf(String::isNotBlank)

        // Both strings must be present; if either is missing, the stored encryption flag is
        // ignored and url stays null.
        val url = if (value != null && uiValue != null) {
            ProxyUrl(
                value = value,
                uiValue = uiValue,
                isEncrypted = preferences.getBoolean(Keys.IS_ENCRYPTED_KEY, false),
            )
        } else {
            null
        }

        proxyState = MutableStateFlow(
            Proxy(
                url = url,
                isEnabled = if (url != null) {
                    // The enabled flag is read only when a URL exists, so a stored true with no
                    // URL loads as disabled.
                    preferences.getBoolean(Keys.IS_ENABLED_KEY, false)
                } else {
                    false
                },
            ),
        )

        proxyFlow = proxyState
    }


    override val proxy: Proxy get() = proxyFlow.value

    override fun setProxyUrl(value: ProxyUrl) {
        // Setting a URL always enables the proxy, even if it was switched off before.
        val newValue = Proxy(
            url = value,
            isEnabled = true,
        )

        // Passing the same URL while already enabled writes nothing to preferences.
        if (proxyState.value == newValue) {
            // equal
            return
        }

        proxyState.value = newValue
        preferences
            .edit()
            .putString(Keys.VALUE_KEY, value.value)
            .putString(Keys.UI_VALUE_KEY, value.uiValue)
            .putBoolean(Keys.IS_ENABLED_KEY, true)
            .putBoolean(Keys.IS_ENCRYPTED_KEY, value.isEncrypted)
            .apply()
    }

    fun setProxyEnabled(value: Boolean) {
        if (proxyState.value.isEnabled == value) {
            // equal
            return
        }

        val proxy = proxyState.value
        // With no URL the flag cannot change, which keeps the rule that a null url means disabled.
        if (proxy.url == null) {
            return
        }

        proxyState.value = proxy.copy(isEnabled = value)
        preferences.edit()
            .putBoolean(Keys.IS_ENABLED_KEY, value)
            .apply()
    }

    private object Keys {
        const val VALUE_KEY = "ProxySettings_value_key"
        const val UI_VALUE_KEY = "ProxySettings_ui_value_key"
        const val IS_ENABLED_KEY = "ProxySettings_is_enabled_key"
        const val IS_ENCRYPTED_KEY = "ProxySettings_is_encrypted_key"
    }
}
