/*
 * Holds search history in a StateFlow seeded from searchQueriesStorage and writes every change to
 * both storage and the flow. It also runs match searches against the API.
 */
package com.work.app.repository.impl

import com.work.api.model.MatchWithStakes
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.SearchMatchesRepository
import com.work.app.storage.SearchQueriesStorage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SearchMatchesRepositoryImpl(
    private val apiScope: ApiScope,
    private val searchQueriesStorage: SearchQueriesStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter
) : SearchMatchesRepository {

    private val queries = MutableStateFlow<List<String>>(searchQueriesStorage.searchQueries)
    override fun getSearchHistory(): StateFlow<List<String>> = queries

    override fun addSearchQuery(query: String) {
        // Queries shorter than 3 characters are never recorded; for example, "ab" is ignored.
        if (query.length < 3) return

        val queries = queries.value.toMutableList()
        // A case-insensitive duplicate is removed before appending. Searching "Chelsea" after
        // "chelsea" moves the entry to the end with the new spelling.
        queries.firstOrNull { it.equals(query, ignoreCase = true) }?.let { queries.remove(it) }
        queries.add(query)
        // Only the newest 15 entries are kept; with 16, the oldest one at index 0 is dropped.
        val savedQueries = if (queries.size > 15) queries.takeLast(15) else queries

        searchQueriesStorage.addSearchQueries(savedQueries)
        this.queries.value = savedQueries
    }

    override fun removeSearchQuery(searchQuery: String) {
        val queries = queries.value.toMutableList()
        // Removal here needs an exact, case-sensitive match. When nothing is removed, neither
        // storage nor the flow changes.
        if (queries.remove(searchQuery)) {
            searchQueriesStorage.addSearchQueries(queries)
            this.queries.value = queries
        }
    }

    override suspend fun searchMatches(query: String): List<MatchWithStakes> {
        val api = apiScope.baseProvider.getApi()
        val matches = api.matchApi.searchMatches(query)
        val excludedSportIds = remoteSettingsGetter.infoSettingsState.value.disabledSportIds
        // Matches whose sport id appears in the remote disabled list are left out of the results.
        return matches.filter { it.match.sport.id !in excludedSportIds }
    }

    override fun clearSearchHistory() {
        queries.value = emptyList()
        searchQueriesStorage.clearSearchQueries()
    }
}
