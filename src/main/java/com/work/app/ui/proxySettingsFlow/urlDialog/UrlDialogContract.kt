/*
 * Describes what the URL sheet needs: a text field, an OK action and close events the content
 * collects to dismiss itself.
 */
package com.work.app.ui.proxySettingsFlow.urlDialog

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.SharedFlow

interface UrlDialogContract {

  val closeEvents: SharedFlow<OnClosedWith>

  val textField: TextFieldContractImpl

  fun ok()
}
