package app.ui.callbacks5

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import com.work.app.model.CountryInfo

/** Reverts edits that make the input longer than the number of 'X' placeholders in the phone mask. */
class PhoneMaskTransformation(private val country: CountryInfo) : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        val digitsTyped = originalText.length
        // Edits that shorten the text always pass, even if it still exceeds the mask.
        if (digitsTyped > length) return

        val m = country.phoneMask
        val requiredDigits = m.count { it == 'X' }
        val nextDigits = length
        // Example: a mask with 10 'X' keeps a 10-character edit and reverts an 11-character one.
        if (nextDigits > requiredDigits) revertAllChanges() // keep the old value (no change)
    }
}
