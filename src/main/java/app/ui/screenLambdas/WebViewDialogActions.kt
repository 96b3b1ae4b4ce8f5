/*
 * Builds an alert dialog that shows a URL with two buttons, reusing this class by mode. Mode 0
 * fills the dialog and passes mode 1 and mode 2 instances as the positive and negative button
 * blocks, which set the labels and click handlers. Each click handler is a WebViewActionLambda
 * with the same view model and URL.
 */
package app.ui.screenLambdas

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel

// Устанавливаем обработчики кнопок
internal class WebViewDialogActions(
    private val viewModel: BaseComposeWebViewModel,
    private val url: String,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * Takes the URL first and always starts in mode 0, the dialog setup.
     */
    constructor(
        url: String,
        viewModel: BaseComposeWebViewModel,
    ) : this(viewModel, url, 0)

    override fun invoke(
        receiver: Any?,
    ) {
        when (mode) {
            0 -> with(receiver as AlertDialogModelBuilder) {
                // Основное сообщение
                message = url

                positiveButton = button(
                    block = WebViewDialogActions(viewModel, url, 1) // open_in_browser
                )

                negativeButton = button(
                    block = WebViewDialogActions(viewModel, url, 2) // copy
                )
            }

            1 -> with(receiver as AlertDialogModelBuilder.ButtonBuilder) {
                label = R.string.open_in_browser
                onClick = WebViewActionLambda(viewModel, url, 0) as () -> Unit
            }

            else -> with(receiver as AlertDialogModelBuilder.ButtonBuilder) {
                label = R.string.copy
                onClick = WebViewActionLambda(viewModel, url, 1) as () -> Unit
            }
        }
    }
}
