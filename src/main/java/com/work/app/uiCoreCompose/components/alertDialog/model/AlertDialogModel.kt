/*
 * Holds an alert dialog's title, message, flags and two buttons for kotlinx and Java
 * serialization. Button labels are resolved only inside composition and are uppercased when the
 * button asks.
 */
package com.work.app.uiCoreCompose.components.alertDialog.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import com.work.app.model.textWrapper.TextWrapper
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class AlertDialogModel(
    @Required
    val id: String = "ALERT_DIALOG",
    @Contextual
    val titleText: TextWrapper,
    @Contextual
    val messageText: TextWrapper,
    val cancellable: Boolean,
    val messageAsHtml: Boolean,
    val positiveButton: Button,
    val negativeButton: Button,
) : java.io.Serializable {

    @Serializable
    data class Button(
        @Contextual
        val action: () -> Unit,
        @Contextual
        val textWrapper: TextWrapper,
        val isUppercased: Boolean,
    ) {

        @NonRestartableComposable
        @Composable
        fun resolveText(): String {
            // Unwrapped during composition, and uppercase() is locale-invariant, so "ok" becomes
            // "OK".
            var text = textWrapper.unwrapCompose()
            if (isUppercased)
                text = text.uppercase()
            return text
        }
    }
}
