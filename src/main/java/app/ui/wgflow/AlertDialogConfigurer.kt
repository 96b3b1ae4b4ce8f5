package app.ui.wgflow

import com.olimp.app.R
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

/**
 * Shows the message with two buttons that both act on that same text: the positive one passes it
 * to openInTapType, the negative one copies it to the clipboard.
 */
class AlertDialogConfigurer(
    private val message: String,
    private val viewModel: WGViewModel
) : (AlertDialogModelBuilder) -> Unit {

    override fun invoke(builder: AlertDialogModelBuilder) {
        builder.apply {
            message = this@AlertDialogConfigurer.message

            val openInTapTypeButton = button {
                label = R.string.open_in_browser
                onClick = {
                    viewModel.openInTapType(this@AlertDialogConfigurer.message)
                }
            }
            positiveButton = openInTapTypeButton

            val copyButton = button {
                label = R.string.copy
                onClick = {
                    viewModel.copyToClipboard(this@AlertDialogConfigurer.message)
                }
            }
            negativeButton = copyButton
        }
    }
}
