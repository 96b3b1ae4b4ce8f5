/*
 * Pairs an item and its unique key with its list and group positions.
 */
package com.work.app.uiCoreCompose.components.flexible.model

data class ItemWithPosition(
    val item: ItemWithUniqueId,
    val position: FlexibleItemPosition,
)
