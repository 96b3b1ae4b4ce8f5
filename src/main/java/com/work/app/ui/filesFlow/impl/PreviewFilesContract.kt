/*
 * A fixed FilesContract for previews: the content state always holds the given Success state,
 * search is always shown as active, and refresh and file clicks do nothing.
 */
package com.work.app.ui.filesFlow.impl

import com.work.app.ui.filesFlow.FilesContract
import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewFilesContract(
  uiState: ContentUiState.Success,
  coroutineScope: CoroutineScope,
) :
  FilesContract {

  override val contentState: StateFlow<ContentUiState> = MutableStateFlow(uiState)
  override val searchActive: StateFlow<Boolean> = MutableStateFlow(true)
  /**
   * The text field runs on the caller's coroutine scope, so its lifetime follows that scope.
   */
  override val textFieldContract: TextFieldContractImpl = TextFieldContractImpl(coroutineScope)

  override fun refresh() = Unit
  override fun onFileClick(entry: Entry.EFile) = Unit
}
