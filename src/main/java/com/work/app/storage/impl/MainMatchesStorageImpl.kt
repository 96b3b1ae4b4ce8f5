/*
 * Tracks one flag in SharedPreferences and mirrors it in a StateFlow that is read once at
 * construction and starts false when unset.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.MainMatchesStorage
import com.work.app.util.putBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MainMatchesStorageImpl(
    private val preferences: SharedPreferences,
) : MainMatchesStorage {

    private val guideShownState = MutableStateFlow(preferences.getBoolean(GUIDE_WAS_SHOWN_KEY, false))
    private val guideShown: Flow<Boolean> = guideShownState

    override fun getMatchesUpdatedFlow(): Flow<Boolean> {
        return guideShown
    }

    override fun clearMatches() {
        // The flag only moves from false to true, so later calls write and emit nothing;
        // preferences are written before the state changes.
        if (guideShownState.value) {
            return
        }
        preferences.putBoolean(GUIDE_WAS_SHOWN_KEY, true)
        guideShownState.value = true
    }

    private companion object {

        private const val GUIDE_WAS_SHOWN_KEY = "mmsi_favourite_guide_was_shown"
    }
}
