/*
 * Holds which progress indicators a loading view shows; HIDDEN turns both off.
 */
package com.work.app.uiCore.wv

data class LoadingViewState(
    val isLinearProgressVisible: Boolean,
    val isCircularProgressVisible: Boolean = false
) {
    companion object {
        val HIDDEN = LoadingViewState(
            isLinearProgressVisible = false
        )
    }
}
