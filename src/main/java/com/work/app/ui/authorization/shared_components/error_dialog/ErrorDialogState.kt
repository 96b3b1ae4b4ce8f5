/*
 * Holds the error dialog's content, with each text in two forms (nullable Int and plain String),
 * plus an optional URL and a visibility flag.
 */
package com.work.app.ui.authorization.shared_components.error_dialog

data class ErrorDialogState(
    val errorTitle: Int?,
    val customErrorTitle: String,
    val errorMessage: Int?,
    val customErrorMessage: String,
    val errorUrl: String?,
    val isShown: Boolean,
) {
    companion object {
        /**
         * Starting value: no content, empty custom text, and hidden.
         */
        fun initial() =
            ErrorDialogState(
                errorTitle = null,
                customErrorTitle = "",
                errorMessage = null,
                customErrorMessage = "",
                errorUrl = null,
                isShown = false,
            )
    }
}
