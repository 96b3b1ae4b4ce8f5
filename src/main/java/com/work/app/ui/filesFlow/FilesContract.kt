/*
 * Describes what the files screen needs from its view model: a search text field, observable
 * content and search-active state, and actions for opening a file or reloading.
 */
package com.work.app.ui.filesFlow

import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.StateFlow

interface FilesContract {
    val textFieldContract: TextFieldContractImpl
    val contentState: StateFlow<ContentUiState>
    val searchActive: StateFlow<Boolean>
    fun onFileClick(entry: Entry.EFile)
    fun refresh()
}
