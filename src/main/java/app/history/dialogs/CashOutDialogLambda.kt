/*
 * Acts as the callback for two different steps, chosen by kind. Kind 0 fills a non-cancelable
 * cash-out confirmation dialog. Any other kind reacts to a text layout by rewriting the text so
 * that a styled link fits at the end of the last visible line. The four Any fields change type
 * with kind and are cast on every call, so the caller must pass the types that match.
 */
package app.history.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import com.olimp.app.R
import com.work.api.model.CashOutIntent
import com.work.api.model.HistoryItem
import com.work.app.model.Screen
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class CashOutDialogLambda(
    private val position: Int,
    private val text: String,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val builder = value as AlertDialogModelBuilder
            builder.title = position
            builder.message = text
            builder.cancelable = false
            val historyItem = third as HistoryItem
            val viewModel = first as AbstractHistoryViewModel
            val screen = second as Screen
            val intent = fourth as CashOutIntent
            // Both buttons share the view model, screen, item and intent.
            // ConfirmCancelButtonsLambda with kind 0 builds the yes button and with kind 1 the no
            // button.
            builder.positiveButton = button(ConfirmCancelButtonsLambda(viewModel, screen, historyItem, intent, 0) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
            builder.negativeButton = button(ConfirmCancelButtonsLambda(viewModel, screen, historyItem, intent, 1) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
            Unit
        }

        else -> {
            val textToClick = first as String
            val linkStyle = second as SpanStyle
            val annotatedString = third as MutableState<AnnotatedString?>
            val clickException = fourth as MutableState<Boolean>
            val result = value as TextLayoutResult
            // Shortens the last line so that the styled link text fits after it
            try {
                // If there is no overflow, or if any step below throws, the flag is set instead.
                // One such case is a last line shorter than the link.
                if (result.hasVisualOverflow) {
                    val pos = position
                    // Here position counts the visible lines, so pos - 1 is the last line shown.
                    // index is where that line starts, and start is where it ends, trailing
                    // whitespace included.
                    val index = result.getLineStart(pos - 1)
                    val start = result.multiParagraph.getLineEnd(pos - 1, false)

                    val sub1 = text.subSequence(0, index)
                    val sub2 = text.subSequence(index, start)

                    annotatedString.value = buildAnnotatedString {
                        append(sub1)
                        // Link length plus one characters are cut from that line to make room for
                        // the space and the link. A 40-character line with a 10-character link
                        // keeps 29 characters, then 1 space and 10 link characters.
                        append(sub2.subSequence(0, sub2.lastIndex - textToClick.length))
                        append(' ')
                        val styleIndex = pushStyle(linkStyle)
                        try {
                            append(textToClick)
                        } finally {
                            pop(styleIndex)
                        }
                    }
                } else clickException.value = true
            } catch (e: Throwable) {
                clickException.value = true
            }
            Unit
        }
    }
}
