/*
 * Tracks loading of the matches section; a success may hold a null section.
 */
package com.work.app.mainloading.model

sealed class MainMatchesState {

    data object Loading : MainMatchesState()
    data class Success(val content: Main.Content.Matches?) : MainMatchesState()
    data class Error(val throwable: Throwable) : MainMatchesState()

}
