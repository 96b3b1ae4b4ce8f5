/*
 * Input transformation that removes every non-digit character from the text field buffer while an
 * edit is being applied.
 */
package app.ui.callbacks5

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer

/** Keeps only digits. */
class DigitsOnlyTransformation : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        val out = StringBuilder()
        val src: CharSequence = asCharSequence()
        var i = 0
        while (i < src.length) {
            val ch = src[i]
            if (ch.isDigit()) out.append(ch)
            i++
        }
        val filtered = out.toString()
        // The buffer is rewritten only when a character was dropped, for example "12a3" becomes
        // "123" across the whole range.
        if (filtered != src.toString()) {
            replace(0, src.length, filtered)
        }
    }
}
