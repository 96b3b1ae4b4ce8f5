/*
 * Lambda whose kind selects what it receives. Kind 0 forwards a String with false. Kind 1 keeps
 * only the digits of an AnnotatedString and forwards them with true. Kind 2 sets the semantics
 * content types and passes f a lambda that repeats kind 1's steps. Any other kind registers the
 * callback with onResponse on a Ktor ResponseObserverConfig.
 */
package app.ui.callbacks5

import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDataType
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.f
import androidx.compose.ui.text.AnnotatedString
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.statement.HttpResponse

class MultiStepLambda(
    private val kind: Int,
    private val callback: (String, Boolean) -> Unit,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val text = o as String
                // The Boolean tells the callback whether the text was digit-filtered: false here,
                // and true in kinds 1 and 2.
                callback(text, false)
                return Unit
            }

            1 -> {
                val text = o as AnnotatedString
                val digitsOnly = text.text.filter { it.isDigit() }
                callback(digitsOnly, true)
                // For example, "12-34" reaches the callback as "1234", and the lambda returns
                // true.
                return true
            }

            2 -> {
                val configure = o as SemanticsPropertyReceiver
                configure.contentType = ContentType.K
                configure.contentDataType = ContentDataType.b
                configure.f { anns ->
                    val digitsOnly = anns.text.filter { it.isDigit() }
                    callback(digitsOnly, true)
                    true
                }
                return Unit
            }

            else -> {
                val config = o as ResponseObserverConfig
                @Suppress("UNCHECKED_CAST")
                config.onResponse(callback as suspend (HttpResponse) -> Unit)
                return Unit
            }
        }
    }
}
