package com.work.app.ui.proxySettingsFlow.urlDialog

import kotlinx.coroutines.flow.SharedFlow

interface UrlDialogController {
  // Emits the dialog contract to show.
  val dialogFlow: SharedFlow<UrlDialogContract>
}
