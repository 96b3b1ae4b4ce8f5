package com.work.app.ui.fastBetInfoFlow.impl

import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogContract
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementación de FastBetInfoDialogContract.
 */
class FastBetInfoDialogContractImpl : FastBetInfoDialogContract {

    /**
     * No replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val mutableFlow = MutableSharedFlow<Unit>()
    override val infoEvents = mutableFlow
}
