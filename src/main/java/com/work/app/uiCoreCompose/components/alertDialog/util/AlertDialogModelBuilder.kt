package com.work.app.uiCoreCompose.components.alertDialog.util

import com.olimp.app.R
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel
import java.io.Serializable

/**
 * Mutable defaults for the alertDialog DSL. Title and message accept any value and become
 * TextWrapper only in build.
 */
class AlertDialogModelBuilder {
    var title: Serializable = EmptyTextWrapper
    var message: Any = EmptyTextWrapper
    var cancelable = true
    var dismissOnClickOutside: Boolean = false
    /**
     * The positive button defaults to the ok string resource with a no-op click. The negative one
     * defaults to an empty label.
     */
    var positiveButton: AlertDialogModel.Button = AlertDialogModel.Button({}, R.string.ok.toTextWrapper(), true)
    var negativeButton: AlertDialogModel.Button = AlertDialogModel.Button({}, EmptyTextWrapper, true)

    class ButtonBuilder {
        var label: Serializable = EmptyTextWrapper
        var onClick: () -> Unit = {}
        val enabled = true
    }

    fun build(): AlertDialogModel {
        return AlertDialogModel(
            title = title.asTextWrapper(),
            message = message.asTextWrapper(),
            cancelable = cancelable,
            dismissOnClickOutside = dismissOnClickOutside,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
        )
    }
}
