/*
 * Exposes info display events as a shared flow of Long values.
 */
package com.work.app.ui.fastBetInfoFlow

import kotlinx.coroutines.flow.SharedFlow

interface FastBetInfoDialogContract {
    val showInfoEvent: SharedFlow<Long>
}
