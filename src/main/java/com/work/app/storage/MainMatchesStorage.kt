/*
 * Clears stored matches and emits booleans telling whether the matches were updated.
 */
package com.work.app.storage

import kotlinx.coroutines.flow.Flow

interface MainMatchesStorage {
    fun clearMatches()

    fun getMatchesUpdatedFlow(): Flow<Boolean>
}
