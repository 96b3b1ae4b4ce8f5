/*
 * Describes a key-word dialog as a route holding the key words, the interactive flag and a
 * selection flow. When the dialog is shown, it asks Koin for a KeyWordsDialogContract built from
 * those three values and renders KeyWordsDialog with it. The route hands Koin its own
 * applyKeyWordsFlow reference, so whoever built the route shares the flow the dialog changes.
 * Close results go to handleDialogClosed together with this route.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialog
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class KeyWordsCDR(
    val keyWords: List<String>,
    val isInteractive: Boolean,
    val applyKeyWordsFlow: MutableStateFlow<Set<String>>
) : ComposeDialogRoute {

    /**
     * The id is the class name alone, so every KeyWordsCDR has the same id whatever key words it
     * carries.
     */
    override val id: String = KeyWordsCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {

        // The route's three values, in the order the definition reads them.
        val contract = koinInject<KeyWordsDialogContract> {
            parametersOf(keyWords, isInteractive, applyKeyWordsFlow)
        }

        // Inside Content, this is the route itself, passed so the close handling is tied to this
        // dialog route.
        KeyWordsDialog(contract) { onClosedWith ->
            handleDialogClosed(navCmdEvents, onClosedWith, this)
        }
    }

}
