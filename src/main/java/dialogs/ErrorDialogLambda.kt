/*
 * Configures an error alert dialog and accessibility semantics, with message and onConfirm shared
 * by every branch. Case 0 writes the dialog text. It also wires the positive button through
 * ComposeCallback with onConfirm and the negative one through UiStateLambda(28). Case 1 and the
 * else branch attach message and an action built from onConfirm to a semantics receiver, and case
 * 1 also sets TraversalIndex to 1.0f.
 */
package dialogs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.bridge.ComposeCallback
import com.olimp.app.R
import com.work.app.other.resolveContextString
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import app.lambdas2.UiStateLambda
import app.ui.screenLambdas.CallbackInvoker

class ErrorDialogLambda(
    @JvmField val message: String,
    @JvmField val onConfirm: () -> Unit,
    @JvmField val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val c = onConfirm
        val s = message
        when (caseIndex) {
            0 -> {
                val b = p as AlertDialogModelBuilder
                // The text is message, a line break, then the resolved resource string, so a
                // message "Timeout" shows as "Timeout" above the resource text.
                b.message = s + "\n" + R.string.settings_email_action_set_208_error.resolveContextString(null)

                val l = ComposeCallback(c, 1)
                b.positiveButton = button(l as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)

                val l2 = UiStateLambda(28)
                b.negativeButton = button(l2 as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
            }
            1 -> {
                val b = p as SemanticsPropertyReceiver

                val m = s
                b.set(SemanticsProperties.TraversalIndex, 1.0f)
                SemanticsPropertiesKt.k(b, m)

                // CallbackInvoker wraps the same onConfirm here with case 12, and in the else
                // branch with case 14.
                val invoked = CallbackInvoker(c, 12)
                SemanticsPropertiesKt.g(b, invoked)
            }
            else -> {
                val b = p as SemanticsPropertyReceiver
                val n = s
                SemanticsPropertiesKt.k(b, n)
                val invoked = CallbackInvoker(c, 14)
                SemanticsPropertiesKt.g(b, invoked)
            }
        }
    }
}
