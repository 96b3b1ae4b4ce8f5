/*
 * Holds a list of search queries, adding several at once or clearing them all.
 */
package com.work.app.storage

interface SearchQueriesStorage {
    val searchQueries: ArrayList<String>
    fun addSearchQueries(queries: List<String>)
    fun clearSearchQueries()
}
