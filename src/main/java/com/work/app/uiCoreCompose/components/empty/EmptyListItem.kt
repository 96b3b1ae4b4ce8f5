/*
 * Wraps an empty-list placeholder as a FlexibleComposeItem that draws itself through
 * EmptyListComponent, using two string resources and up to three optional buttons. The list's
 * callback reaches the buttons only when it also implements ActionListener. Equality and hashing
 * compare all five constructor properties, and the item is its own id, so two items built from
 * equal values count as the same item.
 */
package com.work.app.uiCoreCompose.components.empty

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.list.EmptyListComponent

class EmptyListItem(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
    val primaryButton: ErrorUiState.Button? = null,
    val tertiaryButton: ErrorUiState.Button? = null,
    val secondaryButton: ErrorUiState.Button? = null,
) : FlexibleComposeItem {
    /**
     * The class object's hash is the same for every instance in one process, so all empty-list
     * items report one shared index.
     */
    override fun getIndex(): Int = EmptyListItem::class.java.hashCode()
    /**
     * Because equals and hashCode compare values, this id matches any other EmptyListItem whose
     * properties are equal.
     */
    override val itemId: Any = this

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // A null callback, or one that does not implement ActionListener, gives null, and that
        // null is passed on as the listener.
        val actionListener = callback as? ActionListener
        EmptyListComponent(
            modifier,
            titleResId,
            messageResId,
            primaryButton,
            actionListener,
            tertiaryButton,
            secondaryButton
        )
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyListItem) return false

        if (titleResId != other.titleResId) return false
        if (messageResId != other.messageResId) return false
        if (primaryButton != other.primaryButton) return false
        if (tertiaryButton != other.tertiaryButton) return false
        if (secondaryButton != other.secondaryButton) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31, using 0 for an absent button. For example, title 1,
     * message 2 and no buttons gives 1, then 33, 1023, 31713 and 983103.
     */
    override fun hashCode(): Int {
        var result = titleResId.hashCode()
        result = 31 * result + messageResId
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (tertiaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyListItem(titleResId=" + titleResId + ", messageResId=" + messageResId +
            ", primaryButton=" + primaryButton + ", tertiaryButton=" + tertiaryButton +
            ", secondaryButton=" + secondaryButton + ")"
    }

}
