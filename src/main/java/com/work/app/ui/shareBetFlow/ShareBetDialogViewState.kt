/*
 * Holds a progress value and the text shown with it.
 */
package com.work.app.ui.shareBetFlow

class ShareBetDialogViewState(
    val progress: Int,
    val progressText: String,
)
