package com.work.app.ui.searchMatchesFlow.event

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Search screen callbacks for the saved query history, on top of list callbacks.
 */
interface SearchMatchesEvents : ValsaDexCallback {

    fun onQuerySelected(query: String)

    fun onQueryRemoved(query: String)

    fun onHistoryCleared()
}
