package com.work.app.ui.proxySettingsFlow.urlDialog

import kotlinx.coroutines.flow.SharedFlow

/**
 * Despite its name, closeEvents here carries contracts to open, not close results.
 */
interface UrlDialogController {
  // Emits the dialog contract to show.
  val closeEvents: SharedFlow<UrlDialogContract>
}
