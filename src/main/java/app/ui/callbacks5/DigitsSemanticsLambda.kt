/*
 * Lambda whose kind picks its role. Kind 0 and the default receive a SemanticsPropertyReceiver,
 * set its contentType and contentDataType, and pass f a lambda that takes an AnnotatedString.
 * Kinds 1 and 2 are that same AnnotatedString step in standalone form: they hand the text to
 * onValue, call onDone and return true. Kind 2 and the default keep only digits.
 */
package app.ui.callbacks5

import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDataType
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.f
import androidx.compose.ui.text.AnnotatedString

class DigitsSemanticsLambda(
    private val onValue: (String) -> Unit,
    private val onDone: () -> Unit,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val props = o as SemanticsPropertyReceiver
                props.contentType = ContentType.K
                props.contentDataType = ContentDataType.b
                // Kind 1's steps run inline here, with the unfiltered text.
                props.f { anns -> onValue(anns.text); onDone(); true }
                return Unit
            }

            1 -> {
                val anns = o as AnnotatedString
                onValue(anns.text)
                onDone()
                return true
            }

            2 -> {
                val anns = o as AnnotatedString
                val digitsOnly = anns.text.filter { it.isDigit() } // keep only digits
                // For example, "+1 (555)" reaches onValue as "1555", and onDone runs afterwards.
                onValue(digitsOnly)
                onDone()
                return true
            }

            else -> {
                val props = o as SemanticsPropertyReceiver
                props.contentType = ContentType.K
                props.contentDataType = ContentDataType.b
                props.f { anns ->
                    val digitsOnly = anns.text.filter { it.isDigit() } // keep only digits
                    onValue(digitsOnly)
                    onDone()
                    true
                }
                return Unit
            }
        }
    }
}
