/*
 * Holds a list of time filters, each flagged selected or not.
 */
package com.work.app.ui.lineFlow.model

import com.work.app.model.TimeFilter

data class FiltersUiState(
    val entries: ArrayList<Entry>
) {
    data class Entry(val isSelected: Boolean, val timeFilter: TimeFilter)
}
