/*
 * Draws a phone mask over the raw field content when it is displayed. It walks the buffer and the
 * mask together and inserts each mask literal that the content lacks. Equality and hashing depend
 * only on the mask string.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.phone

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer

class PhoneOutputTransformation(
    val phoneMask: String
) : OutputTransformation {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneOutputTransformation) return false

        if (phoneMask != other.phoneMask) return false

        return true
    }

    override fun hashCode(): Int {
        return phoneMask.hashCode()
    }


    // Inserts the mask's literal characters into the content; 'X' marks a digit slot.
    override fun TextFieldBuffer.transformOutput() {
        var maskIteration = 0
        var contentIteration = 0
        // Both indices move together, and each insert lands at the current position. The inserted
        // literal is then stepped over, and the shifted character is compared with the next mask
        // slot. For example, mask "+7 XXX" with content "912" becomes "+7 912". The loop stops
        // when either the content or the mask runs out, so trailing literals are not added and any
        // extra content is left as it is.
        while (contentIteration < this.length) {
            val contentChar = this.charAt(contentIteration)
            val maskChar = phoneMask.getOrNull(maskIteration++) ?: break

            when {
                // An 'X' slot keeps whatever character is there, without checking it.
                maskChar == 'X' -> Unit
                // A character that already equals the literal counts as typed, so it is not
                // doubled.
                maskChar != contentChar ->
                    replace(maskIteration - 1, maskIteration - 1, maskChar.toString())
            }

            contentIteration++
        }
    }
}
