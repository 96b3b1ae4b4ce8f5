/*
 * Reloads the favourite matches and merges them with any current Success state, then publishes the
 * result and notifies observers. With no logged-in user, it cancels and clears all repository jobs
 * instead, shows Loading, clears isRefreshing and sets lastRefresh to 0. With force, favourite
 * types come from the server's subscriptions. Otherwise they come from the current entries, or
 * from an empty map if there are none. A failure while fetching publishes an Error state.
 */
package com.work.app.repository.impl

import com.work.api.model.MatchWithStakes
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteType
import com.work.app.model.toSuccess
import java.util.concurrent.CancellationException

@Suppress("ClassName")
internal class FavouriteMatchesUpdateJob(
    private val repository: FavouriteMatchesRepositoryImpl,
    private val force: Boolean
) {
    suspend fun run() {
        val matches: List<MatchWithStakes>
        val subscriptions: Map<Long, FavouriteType>
        try {
            val user = repository.userRepository.getUser()
            if (user?.info?.login == null) {
                // Pending add, delete or update jobs are cancelled and dropped before the state is
                // reset.
                repository.jobs.forEach { it.cancel() }
                repository.jobs.clear()
                repository.updateState(repository.mapper.createLoading())

                repository.isRefreshing = false
                repository.lastRefresh = 0
                return
            }

            repository.isRefreshing = true
            matches = repository.apiHelper.getMatches()

            subscriptions = if (force) {
                repository.apiHelper.getSubscriptions()
            } else {
                when (val state = repository.state) {
                    is FavouriteMatches.Error, is FavouriteMatches.Loading -> emptyMap()
                    is FavouriteMatches.Success -> state.entries.associate { it.matchId to it.type }
                }
            }
        } catch (throwable: Throwable) {
            // On the JVM, coroutine cancellation uses this same exception class. A cancellation
            // with no cause ends the job quietly, and one with a cause publishes that cause as the
            // Error.
            if (throwable is CancellationException) {
                val cause = throwable.cause ?: return
                repository.updateState(
                    repository.mapper.createError(cause)
                )
                repository.notifyObservers()
            } else {
                repository.updateState(
                    repository.mapper.createError(throwable)
                )
                repository.notifyObservers()
            }

            return
        }

        // The trimming info is read after the fetch, so the mapper gets the latest value.
        val oldTrimming = repository.userRepository.trimmingInfo2

        val newState = when (val state = repository.state) {
            is FavouriteMatches.Success -> {
                val oldEntries = state.entries
                val newEntries = repository.mapper.createSuccess(
                    matches, oldTrimming, subscriptions
                ).entries

                // Keeps only old entries that the server does not return yet and that are still
                // ADDING. This lets a local add survive a refresh that ran before the server had
                // the match.
                val entries = oldEntries.filter { oldEntry ->
                    val newEntry = newEntries.find { newEntry ->
                        newEntry.matchId == oldEntry.matchId
                    }

                    newEntry == null && oldEntry.state == FavouriteMatches.State.ADDING
                }

                // Example: old [A ADDING, B UPDATING, C REAL] and new [B, D] give [A ADDING, B
                // UPDATING, D]. C is dropped, and D keeps the state the mapper gave it.
                entries.toMutableList().apply {
                    newEntries.forEach { newEntry ->
                        val oldEntry = oldEntries.find { oldEntry ->
                            oldEntry.matchId == newEntry.matchId
                        }

                        if (oldEntry == null) {
                            add(newEntry)
                        } else {
                            // The server's data replaces the old entry, but the old entry's state
                            // is kept, so a pending update or delete stays marked.
                            add(newEntry.copy(
                                state = oldEntry.state
                            ))
                        }
                    }
                }.toSuccess()
            }
            else -> repository.mapper.createSuccess(
                matches, oldTrimming, subscriptions
            )
        }

        repository.updateState(newState)
        repository.notifyObservers()
    }
}
