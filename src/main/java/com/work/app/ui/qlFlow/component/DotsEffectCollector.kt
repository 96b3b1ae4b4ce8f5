/*
 * Forwards each contract effect to handleDotsEffect with a Context, so the whole dots row reacts
 * once per effect.
 */
package com.work.app.ui.qlFlow.component

import android.content.Context
import com.work.app.ui.qlFlow.PinCodeContract
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectDotsEffects(
    contract: PinCodeContract,
    context: Context,
) {
    contract.effects.collectLatest { effect ->
        handleDotsEffect(effect, context)
    }
}
