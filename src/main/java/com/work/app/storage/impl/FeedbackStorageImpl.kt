/*
 * Loads the set of sent feedback keys from one SharedPreferences string at construction and holds
 * it in a StateFlow.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.FeedbackStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackStorageImpl(
    preferences: SharedPreferences
) : FeedbackStorage {
    private val sentKeysState: MutableStateFlow<Set<String>>
    private val sentKeysFlow: StateFlow<Set<String>>

    init {
        val keysArr: String? = preferences.getString(SENT_KEYS, null)
        // Splits on semicolons and drops blank parts, so "a;;b;a" yields {a, b}; when no string is
        // stored, the result is an empty set.
        val keys = keysArr?.split(";")?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
        sentKeysState = MutableStateFlow(keys)
        sentKeysFlow = sentKeysState.asStateFlow()
    }

    companion object {
        private const val SENT_KEYS = "feedback_sent_keys"
    }
}
