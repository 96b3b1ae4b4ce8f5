/*
 * Fills an alert dialog with the given message as its text and two buttons. The positive button
 * opens the message as a URL in the browser, and the negative one copies it to the clipboard under
 * the label "url". Both act by sending navigation commands to the view model.
 */
package app.ui.wgflow

import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.UrlNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.olimp.app.R
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class AlertDialogConfigurer(
    private val message: String,
    private val viewModel: WGViewModel
) : (AlertDialogModelBuilder) -> Unit {

    override fun invoke(builder: AlertDialogModelBuilder) {
        builder.apply {
            message = this@AlertDialogConfigurer.message

            // The message string is used directly as the URL to open.
            val openInTapTypeButton = button {
                label = R.string.open_in_browser
                onClick = {
                    viewModel.navigate(navCmd = UrlNavCmd(this@AlertDialogConfigurer.message, WebDisplayType.BROWSER))
                }
            }
            positiveButton = openInTapTypeButton

            // Copies the same message, wrapped as text, with "url" as the clipboard label.
            val copyButton = button {
                label = R.string.copy
                onClick = {
                    viewModel.navigate(navCmd = CopyToClipboardNavCmd(this@AlertDialogConfigurer.message.toTextWrapper(), "url".toTextWrapper()))
                }
            }
            negativeButton = copyButton
        }
    }
}
