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
     * Used when no custom channel is saved; becomes "unknown" if the resource is blank.
     */
    private val defaultChannel = resolveContextString(resource = R.string.appsflyer_store)
        .ifBlank { "unknown" }
    /**
     * A blank stored value counts as absent.
     */
    private val channelState = MutableStateFlow(
        value = preferences.getString(KEY_CUSTOM_CHANNEL, null)
            ?.ifBlank { null }
        ?: defaultChannel
    )
    private val channelFlow: Flow<String> = channelState.asStateFlow()

    override fun getChannel(): String {
        return channelState.value
    }

    /**
     * A blank value deletes the saved channel and reverts to the default instead of storing the
     * blank.
     */
    override fun setChannel(value: String) {
        if (value == channelState.value) return
        if (value.isBlank()) {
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
