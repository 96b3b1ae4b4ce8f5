/*
 * Holds one rendered dialog: its title, each key word with its selected flag, and whether the
 * entries react to clicks.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model

import com.work.app.model.textWrapper.TextWrapper

data class ContentUiState(
    val title: TextWrapper,
    val entries: ArrayList<Entry>,
    val isInteractive: Boolean
) {

    data class Entry(
        val keyWord: String,
        val isSelected: Boolean
    )

}
