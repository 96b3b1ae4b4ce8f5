/*
 * Records an item's index and count in the list and in its group.
 */
package com.work.app.uiCoreCompose.components.flexible.model

data class FlexibleItemPosition(
    val inList: Position,
    val inGroup: Position,
) {
    data class Position(val value: Int, val totalCount: Int)
}
