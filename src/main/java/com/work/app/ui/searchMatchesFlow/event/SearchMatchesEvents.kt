/*
 * Extends FlexibleCallback with handlers for selecting or removing one query and for clearing the
 * query history.
 */
package com.work.app.ui.searchMatchesFlow.event

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface SearchMatchesEvents : FlexibleCallback {

    fun onQuerySelected(query: String)

    fun onQueryRemoved(query: String)

    fun onHistoryCleared()
}
