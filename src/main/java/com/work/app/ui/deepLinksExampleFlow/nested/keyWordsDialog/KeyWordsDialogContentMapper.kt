/*
 * Builds the key words dialog state from all key words, the selected set and whether more than one
 * is selected.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog

import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.ContentUiState

internal interface KeyWordsDialogContentMapper {
    fun mapToContentState(
        keyWords: List<String>,
        selectedKeyWords: Set<String>,
        isMoreThenOneSelected: Boolean
    ): ContentUiState
}
