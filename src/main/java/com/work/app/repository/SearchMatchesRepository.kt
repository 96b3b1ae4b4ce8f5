/*
 * Keeps a search history as a StateFlow of query strings, with add, remove and clear, and searches
 * matches with stakes by query.
 */
package com.work.app.repository

import com.work.api.model.MatchWithStakes

import kotlinx.coroutines.flow.StateFlow

interface SearchMatchesRepository {
    fun getSearchHistory(): StateFlow<List<String>>

    fun addSearchQuery(query: String)

    fun clearSearchHistory()

    suspend fun searchMatches(query: String): List<MatchWithStakes>

    fun removeSearchQuery(query: String)
}
