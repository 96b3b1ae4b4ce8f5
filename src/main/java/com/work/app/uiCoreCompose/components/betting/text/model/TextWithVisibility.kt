/*
 * Pairs a TextWrapper with a visibility flag and gives it value equality: equals and hashCode
 * compare both fields, as a data class would. hide returns a new instance with the same text and
 * isVisible false, leaving the original unchanged.
 */
package com.work.app.uiCoreCompose.components.betting.text.model

import com.work.app.model.textWrapper.TextWrapper

class TextWithVisibility(
    val value: TextWrapper,
    val isVisible: Boolean
) {
    fun hide() = TextWithVisibility(value = value, isVisible = false)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextWithVisibility) return false

        if (value != other.value) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextWithVisibility(value=$value, isVisible=$isVisible)"
    }
}
