package com.work.app.uiCore.widget.errorView

/** Which element of an error state was clicked. */
enum class ErrorActionType {
    PRIMARY,
    SECONDARY,
    LINK,
    QRCODE
}
