/*
 * Streams lists of passwords and exposes close and show-message actions to callers.
 */
package com.work.app.ui.secret.unlock

import kotlinx.coroutines.flow.SharedFlow

interface UnlockDialogController {

    val passwordsOutput: SharedFlow<List<String>>

    fun close()
    fun showMessage(message: String)
}
