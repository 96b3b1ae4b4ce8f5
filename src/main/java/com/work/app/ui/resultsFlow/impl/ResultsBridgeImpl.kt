/*
 * Keeps the bridge's state in two MutableStateFlows and a text field contract that runs in this
 * object's own coroutine scope; the sport id accessors and setVisible write those flows, which are
 * exposed read-only.
 */
package com.work.app.ui.resultsFlow.impl

import com.work.app.ui.resultsFlow.ResultsBridge
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import coroutines.createJobContext
import kotlin.coroutines.CoroutineContext

class ResultsBridgeImpl : ResultsBridge, CoroutineScope {
  /**
   * Declared before textField, so the context exists when the text field receives this as its
   * scope.
   */
  override val coroutineContext: CoroutineContext =
    createJobContext(Dispatchers.IO, Dispatchers.IO)

  private val selectedDateFlow = MutableStateFlow<Long?>(null)
  private val loadingFlow = MutableStateFlow(false)
  private val textField = TextFieldContractImpl(this)

  /**
   * sportIdFlow and sportId (get and set) all read and write the same selectedDateFlow.
   */
  override val sportIdFlow: StateFlow<Long?> = selectedDateFlow
  override var sportId: Long?
    get() = selectedDateFlow.value
    set(sportId) {
      selectedDateFlow.value = sportId
    }
  /**
   * Read-only view of loadingFlow, which only setVisible writes.
   */
  override val visibleFlow = loadingFlow.asStateFlow()
  override val textFieldContract = textField

  /**
   * Clears only the text; sportId and visibility keep their values.
   */
  override fun reset() {
    textField.setText("")
  }

  override fun setVisible(visible: Boolean) {
    loadingFlow.value = visible
  }
}
