/*
 * Holds a channel string as a state flow. A custom value saved in preferences overrides a default
 * taken from a string resource, and "unknown" is used when that resource is blank.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.olimp.app.R
import com.work.app.other.resolveContextString
import com.work.app.storage.ChannelStorage
import com.work.app.util.putString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChannelStorageImpl(private val preferences: SharedPreferences) : ChannelStorage {

    /**
     * Resolved once at construction, with null passed to resolveContextString.
     */
    private val defaultChannel = R.string.appsflyer_store.resolveContextString(null)
        .ifBlank { "unknown" }
    /**
     * A blank saved value counts as absent and gives the default.
     */
    private val channelState = MutableStateFlow(
        value = preferences.getString(KEY_CUSTOM_CHANNEL, null)
            ?.ifBlank { null }
        ?: defaultChannel
    )
    override val channelFlow: Flow<String> = channelState.asStateFlow()

    /**
     * Setting a blank value deletes the saved channel and reverts to the default instead of
     * storing the blank.
     */
    override var channel: String
        get() = channelState.value
        set(value) {
        // Setting the current value does nothing. So setting the default while it is shown does
        // not save it as a custom value.
        if (value == channelState.value) return
        if (value.isBlank()) {
            // Removal goes through edit() because no remove helper is used here. apply() writes
            // asynchronously.
            preferences.edit().remove(KEY_CUSTOM_CHANNEL).apply()
            channelState.value = defaultChannel
        } else {
            preferences.putString(KEY_CUSTOM_CHANNEL, value)
            channelState.value = value
        }
    }

    private companion object {

        //key for custom channel
        const val KEY_CUSTOM_CHANNEL = "custom_channel_key"
    }
}
