/*
 * Pairs the tag row with the item list so both reach the stakes page as one value.
 */
package com.work.app.ui.matchFlow.ui.stakes_page

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ItemsAndTags(
    val tags: List<FlexibleComposeItem>,
    val items: List<FlexibleComposeItem>
)
