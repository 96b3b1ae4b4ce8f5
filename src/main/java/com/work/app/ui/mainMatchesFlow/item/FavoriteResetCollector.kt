/*
 * Collects a float flow by setting the wrapped Boolean state to false on each emission, whatever
 * the value.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
value class FavoriteResetCollector(val state: MutableState<Boolean>): FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        state.value = false
    }
}
