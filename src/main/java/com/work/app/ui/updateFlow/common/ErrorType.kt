package com.work.app.ui.updateFlow.common

/**
 * How UpdateComponent shows a download problem: as an alert dialog or as the error bottom sheet.
 */
enum class ErrorType {
    DIALOG,
    BOTTOM_DIALOG,
}
