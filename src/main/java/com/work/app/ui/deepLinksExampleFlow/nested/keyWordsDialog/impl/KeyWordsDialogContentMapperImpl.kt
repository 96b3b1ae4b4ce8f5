/*
 * Builds the dialog's ContentUiState from the full keyword list and the set of applied keywords,
 * one entry per keyword in list order, with the interactive flag also choosing the title.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.impl

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.ContentUiState

internal class KeyWordsDialogContentMapperImpl : KeyWordsDialogContentMapper {

    override fun mapToContentState(
        keyWords: List<String>, applyKeyWords: Set<String>, isDialogInteractive: Boolean
    ): ContentUiState {
        return ContentUiState(
            title = if (isDialogInteractive) {
                R.string.select.toTextWrapper()
            } else {
                "Ключевые слова".toTextWrapper()
            },
            isInteractive = isDialogInteractive,
            entries = keyWords.mapTo(ArrayList()) { keyWord ->
                ContentUiState.Entry(
                    keyWord = keyWord, isSelected = applyKeyWords.contains(keyWord)
                )
            }
        )
    }

}
