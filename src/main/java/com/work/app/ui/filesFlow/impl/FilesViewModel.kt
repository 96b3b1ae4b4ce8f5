package com.work.app.ui.filesFlow.impl

import android.app.Application
import com.work.app.model.FileBundle
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.ui.filesFlow.FilesContentMapper
import com.work.app.ui.filesFlow.FilesContract
import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow2
import com.work.app.util.mapStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilesViewModel(
  private val application: Application,
  private val contentMapper: FilesContentMapper,
) :
  BaseComposeViewModel(),
  FilesContract {

  /**
   * A new value here rebuilds entries. Writing an equal value emits nothing, since
   * MutableStateFlow skips equal values.
   */
  private val refreshTime = MutableStateFlow(0L)
  private val refreshing = MutableStateFlow(false)

  override val textFieldContract: TextFieldContractImpl = TextFieldContractImpl(this)

  private val entries = mapStateFlow(
    upstream = refreshTime,
  ) {
    contentMapper.buildEntries(
      cacheDir = application.cacheDir,
      filesDir = application.filesDir,
    )
  }

  /**
   * Rebuilt on every query change, so search counts re-walk the whole entry tree per keystroke.
   */
  override val contentState: StateFlow<ContentUiState> = combineStateFlow2(
    flow1 = entries,
    flow2 = textFieldContract.textValue,
    transform = { currentEntries, query -> contentMapper.buildContentState(query, currentEntries) },
  )

  override val searchActive: StateFlow<Boolean> = refreshing

  // Shows the refreshing state for a second, then reloads the entries by bumping the refresh time
  override fun refresh() {
    launch {
      runCatching {
        refreshing.update { true }
        kotlinx.coroutines.delay(1000)
        // The refreshing flag drops before the reload is triggered, so the reload runs after the
        // indicator is off.
        refreshing.update { false }
        refreshTime.update { System.currentTimeMillis() }
      }
    }
  }

  override fun onFileClick(entry: Entry.EFile) {
    // A kotlin.io call on the file stood here under a shortened name (e) that fits no single File
    // function; its result was unused and the share below does not depend on it.
    navigate(
      navCmd = ShareFileNavCmd(
        fileBundle = FileBundle(
          file = entry.file,
          name = entry.name,
        ),
      ),
    )
  }
}
