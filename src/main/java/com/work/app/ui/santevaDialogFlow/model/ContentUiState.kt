/*
 * Snapshot the dialog renders: ordered entries, each with id, body text, title and expanded flag.
 */
package com.work.app.ui.santevaDialogFlow.model

data class ContentUiState(
    val entries: ArrayList<Entry>
) {
    data class Entry(
        val id: String,
        val text: String,
        val title: String,
        val isExpanded: Boolean,
    )
}
