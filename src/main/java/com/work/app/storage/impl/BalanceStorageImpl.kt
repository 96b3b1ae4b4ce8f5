/*
 * Keeps a single one-way boolean flag, saved in preferences and mirrored in memory. hasBalance
 * reports the flag, and clearBalance sets it to true once.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.BalanceStorage
import com.work.app.util.putBoolean
import kotlinx.coroutines.flow.MutableStateFlow

class BalanceStorageImpl(private val preferences: SharedPreferences) : BalanceStorage {

    /**
     * Seeded from preferences at construction and false when the key is absent.
     */
    private val visibilityGuideShownState = MutableStateFlow(
        preferences.getBoolean(
            BALANCE_VISIBILITY_GUIDE_SHOWN_KEY,
            false
        )
    )

    override fun hasBalance(): Boolean {
        return visibilityGuideShownState.value
    }

    override fun clearBalance() {
        // Once the flag is true, this skips a redundant write. Nothing here sets it back to false.
        if (visibilityGuideShownState.value) return
        visibilityGuideShownState.value = true
        preferences.putBoolean(BALANCE_VISIBILITY_GUIDE_SHOWN_KEY, true)
    }

    private companion object {
        const val BALANCE_VISIBILITY_GUIDE_SHOWN_KEY = "bsi_balance_visibility_guide_was_shown"
    }
}
