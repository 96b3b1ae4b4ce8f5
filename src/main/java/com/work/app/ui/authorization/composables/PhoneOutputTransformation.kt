/*
 * Shows the text through a mask by inserting each non-'X' mask character at its own position
 * unless the text already has it there; as an OutputTransformation, it leaves the stored text
 * unchanged.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer

data class PhoneOutputTransformation(
    private val phoneMask: String
) : OutputTransformation {
    override fun TextFieldBuffer.transformOutput() {
        var currentDigitIndex = 0
        var currentMaskIndex = 0

        // The two indices advance together and length grows with each insertion, so "123" with
        // mask "+X (XXX)" shows "+1 (23"; the loop stops at the end of the text or of the mask.
        while (currentDigitIndex < length) {
            val digitChar = charAt(currentDigitIndex)
            val maskChar = phoneMask.getOrNull(currentMaskIndex) ?: break

            // Mask characters other than 'X' are inserted where the text does not already contain them
            if (maskChar != 'X' && maskChar != digitChar) {
                replace(currentMaskIndex, currentMaskIndex, maskChar.toString())
            }
            currentDigitIndex++
            currentMaskIndex++
        }
    }
}
