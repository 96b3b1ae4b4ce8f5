/*
 * Waits the given delay, then clears the repository's refreshing flag. If the wait throws,
 * including through cancellation, it returns and the flag stays set.
 */
package com.work.app.repository.impl

import kotlinx.coroutines.delay

@Suppress("ClassName")
internal class FavouriteMatchesNextUpdateJob(
    private val delayMillis: Long,
    private val repository: FavouriteMatchesRepositoryImpl
) {
    suspend fun run() {
        try {
            delay(delayMillis)
        } catch (throwable: Throwable) {
            return
        }

        try {
            repository.isRefreshing = false
        } catch (throwable: Throwable) {
            // failures are ignored
        }
    }
}
