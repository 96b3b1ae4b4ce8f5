/*
 * Sets up a confirmation dialog for changing the language, in two stages chosen by kind. Kind 0
 * fills the dialog builder with a message and a no button. Its positive button is set up by a
 * second instance of this class with kind 1, which labels it yes and, on click, asks the view
 * model to switch to the stored language.
 */
package app.language

import com.work.app.model.ServerLanguage
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class LanguageDialogConfigurer(
    val viewModel: LanguageSettingsViewModel,
    val language: ServerLanguage,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any? {
        when (kind) {
            0 -> with(builder as AlertDialogModelBuilder) {
                message = com.olimp.app.R.string.dialog_change_language_description
                positiveButton = button(LanguageDialogConfigurer(viewModel, language, 1) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
                negativeButton = button { label = com.olimp.app.R.string.no }
            }
            else -> with(builder as AlertDialogModelBuilder.ButtonBuilder) {
                label = com.olimp.app.R.string.yes
                // Only confirming passes the chosen language on; the negative button only closes.
                onClick = { viewModel.changeLanguage(language) }
            }
        }
        // Returns Unit so that the object fits the builder lambda type it is cast to.
        return Unit
    }
}
