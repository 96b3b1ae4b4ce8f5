/*
 * Creates an all-null array with one slot per given flow, sized to hold the combined values.
 */
package com.work.app.ui.basketFlow.impl

import java.io.Serializable
import kotlinx.coroutines.flow.Flow

internal class CombinedValuesFactory(private val flows: Array<Flow<*>>) :
    Function0<Array<Serializable?>> {
    override fun invoke(): Array<Serializable?> {
        return arrayOfNulls<Serializable?>(flows.size)
    }
}
