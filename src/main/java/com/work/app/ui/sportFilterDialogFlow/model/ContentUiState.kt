/*
 * Holds the list of flexible items for the sport filter content, with value equality: two states
 * are equal when their lists hold equal items in the same order.
 */
package com.work.app.ui.sportFilterDialogFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

import java.util.ArrayList

class ContentUiState(
    val items: ArrayList<FlexibleComposeItem>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentUiState) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        return "ContentUiState(items=$items)"
    }
}
