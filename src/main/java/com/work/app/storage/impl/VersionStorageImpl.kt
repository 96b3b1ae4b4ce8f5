/*
 * Exposes a read-only StateFlow of whether the application update was seen, seeded once from
 * preferences at construction and false when the key is absent.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VersionStorageImpl(
    internal val preferences: SharedPreferences
) {

    companion object {

        private const val IS_APPLICATION_UPDATE_SEEN__KEY = "version_storage_is_update_seen_1025"
        private const val DEFAULT_IS_APPLICATION_UPDATE_SEEN = false

    }

    internal val mutableUpdateSeen = MutableStateFlow(preferences.getBoolean(IS_APPLICATION_UPDATE_SEEN__KEY, DEFAULT_IS_APPLICATION_UPDATE_SEEN))
    val updateSeen: StateFlow<Boolean> = mutableUpdateSeen

}
