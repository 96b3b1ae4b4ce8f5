/*
 * Backs the pass-again dialog with a fixed UI state whose button label comes from a string
 * resource. It turns the two user actions into close events on one shared flow: wannaPassAgain
 * sends a login navigation command and close sends nothing. Each action launches its emit on the
 * main dispatcher, and whoever collects onClosed acts on the result.
 */
package com.work.app.ui.passAgainFlow.impl

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.ui.passAgainFlow.PassAgainDialogContract
import com.work.app.ui.passAgainFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PassAgainDialogContractImpl : PassAgainDialogContract, CoroutineScope {

  /**
   * This flow has no replay and no buffer. With no collector on onClosed, an emitted event is
   * dropped; otherwise emit suspends until collectors receive it.
   */
  private val eventChannel: MutableSharedFlow<OnClosedWith> = MutableSharedFlow()
  private val dispatcher: MainCoroutineDispatcher = Dispatchers.Main

  override val coroutineContext: CoroutineContext = dispatcher

  private val events: Flow<OnClosedWith> = eventChannel

  override val onClosed: Flow<OnClosedWith> = events

  private val _uiState = MutableStateFlow(
      ContentUiState(
          passAgainButtonUiState = fromResId(R.string.quick_login_pass_again_action)
      )
  )
  override val uiState: StateFlow<ContentUiState> = _uiState

  override fun wannaPassAgain() {
    launch {
      eventChannel.emit(OnClosedWith.WithNavCmd(LoginNavCmd()))
    }
  }

  override fun close() {
    launch {
      eventChannel.emit(OnClosedWith.nothing)
    }
  }
}
