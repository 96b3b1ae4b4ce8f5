/*
 * Saves a list of search strings in SharedPreferences as one pipe-joined string and splits it back
 * into a list on read.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.SearchQueriesStorage

class SearchQueriesStorageImpl(
        private val preferences: SharedPreferences
) : SearchQueriesStorage {

    companion object {

        private const val SEARCH_QUERIES_KEY = "SearchQueriesStorage_search_queries_key"

    }

    override fun clearSearchQueries() {
        return preferences.edit().remove(SEARCH_QUERIES_KEY).apply()
    }

    override fun addSearchQueries(list: List<String>) {

        val result = StringBuilder()

        list.forEachIndexed { index, s ->

            result.append(s)

            // The separator goes only between items: ["a","b"] is stored as a|b, and an empty list
            // stores an empty string.
            if (index != list.lastIndex) result.append("|")
        }

        preferences.edit().putString(SEARCH_QUERIES_KEY, result.toString()).apply()
    }

    override val searchQueries: ArrayList<String> get() {

        // A missing key reads as an empty string. Splitting that yields [""], and the blank filter
        // turns it into an empty list.
        return (preferences.getString(SEARCH_QUERIES_KEY, null) ?: "").split("|")
                .filterTo(ArrayList()) { it.isNotBlank() }

    }

}
