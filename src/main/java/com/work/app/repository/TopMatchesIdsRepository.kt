/*
 * Publishes top match ids as a StateFlow set, with calls to start and stop observing them.
 */
package com.work.app.repository

import kotlinx.coroutines.flow.StateFlow

interface TopMatchesIdsRepository {
    val topMatchIds: StateFlow<Set<Long>>

    fun startObservingTopMatchIds()

    fun stopObservingTopMatchIds()
}
