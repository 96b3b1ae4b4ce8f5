/*
 * Pairs a full text with highlighted pieces, each carrying a color. Equality and hashing cover
 * every field, so instances compare by content.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color

class HighlightedText(
    val allText: String = "",
    val elements: List<Element> = listOf()
) {

    /**
     * One highlighted piece and its color; two pieces are equal when both text and color match.
     */
    class Element(val highlightText: String, val highLightColor: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Element) return false

            if (highlightText != other.highlightText) return false
            if (highLightColor != other.highLightColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = highlightText.hashCode()
            result = 31 * result + highLightColor.hashCode()
            return result
        }

        override fun toString(): String = "Element(highlightText=$highlightText, highLightColor=$highLightColor)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightedText) return false

        if (allText != other.allText) return false
        // List equality is ordered and element-wise through Element.equals, so the same elements
        // in a different order make the texts unequal.
        if (elements != other.elements) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allText.hashCode()
        result = 31 * result + elements.hashCode()
        return result
    }

    override fun toString(): String {
        return "HighlightedText(allText=$allText, elements=$elements)"
    }

}
