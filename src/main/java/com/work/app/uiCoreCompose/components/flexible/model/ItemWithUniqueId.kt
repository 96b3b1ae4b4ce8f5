/*
 * Pairs a FlexibleComposeItem with the key used to drop its duplicates.
 */
package com.work.app.uiCoreCompose.components.flexible.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ItemWithUniqueId(
    val item: FlexibleComposeItem,
    val uniqueId: String,
)
