/*
 * Snapshot of the two flags the view model combines into its viewState.
 */
package com.work.app.ui.customApiSignFlow

data class CustomApiSignViewState(
    val isEnabled: Boolean,
    val isSuccessApplied: Boolean
)
