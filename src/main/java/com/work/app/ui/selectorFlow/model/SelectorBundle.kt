/*
 * Serializable pair of a dialog title and an item list, compared by value over both fields.
 */
package com.work.app.ui.selectorFlow.model

import com.work.app.model.textWrapper.TextWrapper
import java.io.Serializable
import java.util.ArrayList

class SelectorBundle(
    val title: TextWrapper,
    val items: ArrayList<*>
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectorBundle) return false
        // Items compare through ArrayList equality, element by element and in order.
        if (title != other.title) return false
        if (items != other.items) return false
        return true
    }

    // The bundle id is fixed at 12345 and takes part in hashCode and toString
    override fun hashCode(): Int {
        // Folds each field with the usual factor of 31, so bundles that are equal under equals get
        // equal hashes.
        var result = 12345.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = "SelectorBundle(id=12345, title=$title, items=$items)"
}
