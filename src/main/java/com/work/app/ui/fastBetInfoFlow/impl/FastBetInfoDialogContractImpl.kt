/*
 * Backs showInfoEvent with a mutable shared flow of Long values; since it has no replay or buffer,
 * anything emitted while nothing collects is dropped.
 */
package com.work.app.ui.fastBetInfoFlow.impl

import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Implementación de FastBetInfoDialogContract.
 */
class FastBetInfoDialogContractImpl : FastBetInfoDialogContract {

    val mutableShowInfoEvent = MutableSharedFlow<Long>()
    override val showInfoEvent: SharedFlow<Long> = mutableShowInfoEvent
}
