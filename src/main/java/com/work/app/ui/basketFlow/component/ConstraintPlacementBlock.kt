/*
 * Returns a placement block that passes its own scope, the items and the index map to measurer.e.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun ConstraintPlacementBlock(
    measurer: Measurer2,
    items: List<*>,
    indexMap: LinkedHashMap<*, *>
): Placeable.PlacementScope.() -> Unit = {
    measurer.e(this, items, indexMap)
}
