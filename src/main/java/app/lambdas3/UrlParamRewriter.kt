/*
 * Serves two callbacks chosen by kind. Kind 0 sets a content description that joins name and value
 * with a comma. Any other kind rewrites a "name=value" string whose decoded name equals name.
 */
package app.lambdas3

import android.net.Uri
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.util.StringBuilderHelper

class UrlParamRewriter(
    private val name: String,
    private val value: String,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any {
        when (this.kind) {
            0 -> {
                val semanticsPropertyReceiver = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = "${this.name}, ${this.value}"
                return Unit
            }

            else -> {
                // Replaces the value of a "name=value" pair whose decoded name matches
                val originalPair = obj as String
                val namePart = originalPair.substringBefore('=')

                // Only the name is decoded. The kept name part stays encoded and value is appended
                // as given, so "a%20b=1" with name "a b" and value "2" becomes "a%20b=2". A string
                // without '=' is treated wholly as the name.
                return if (Uri.decode(namePart) != this.name) originalPair else StringBuilderHelper.concat(
                    namePart, "="
                ).append(
                    this.value
                ).toString()
            }
        }
    }
}
