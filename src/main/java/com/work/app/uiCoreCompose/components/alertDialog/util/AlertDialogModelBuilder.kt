/*
 * Collects alert dialog settings as mutable properties that a caller's block sets, and build turns
 * them into an AlertDialogModel. The title and message accept loose values and are converted
 * through asTextWrapper at build time. By default the positive button reads OK and the negative
 * button has an empty label.
 */
package com.work.app.uiCoreCompose.components.alertDialog.util

import com.olimp.app.R
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel
import java.io.Serializable

class AlertDialogModelBuilder {
    var title: Serializable = EmptyTextWrapper
    /**
     * Unlike title, the message accepts any type, including non-Serializable ones.
     */
    var message: Any = EmptyTextWrapper
    var cancelable = true
    var dismissOnClickOutside: Boolean = false
    var positiveButton: AlertDialogModel.Button = AlertDialogModel.Button({}, R.string.ok.toTextWrapper(), true)
    var negativeButton: AlertDialogModel.Button = AlertDialogModel.Button({}, EmptyTextWrapper, true)

    class ButtonBuilder {
        var label: Serializable = EmptyTextWrapper
        var onClick: () -> Unit = {}
        // This is a val, so a button made from this builder is always enabled.
        val enabled = true
    }

    fun build(): AlertDialogModel {
        return AlertDialogModel(
            titleText = title.asTextWrapper(),
            messageText = message.asTextWrapper(),
            // The dialog closes on back press and outside taps only when both allow it.
            cancellable = cancelable && dismissOnClickOutside,
            // The builder takes plain text only.
            messageAsHtml = false,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
        )
    }
}
