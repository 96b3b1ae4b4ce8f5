/*
 * Reacts to each set of warning ids from the flow. When the set contains COEFFICIENT_COMPONENT_ID,
 * it shakes through the controller and vibrates the device; any other set does nothing.
 */
package com.work.app.ui.basketFlow.component

import android.content.Context
import com.work.app.uiCoreCompose.shake.ShakeController
import com.work.app.util.vibrate
import kotlinx.coroutines.flow.FlowCollector

internal class BasketWarningsCollector(private val shake : ShakeController, private val context: Context) : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        if (value.contains("COEFFICIENT_COMPONENT_ID")) {
            shake.shake(null)
            context.vibrate(2, 50)
        }
    }
}
