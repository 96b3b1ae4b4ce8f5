package com.work.app.ui.wgFlow.model

/**
 * A main-frame load failure that the web client hands to its view model: which kind of error it
 * was, the URL it happened on, and a readable description for the log.
 */
data class WGWebViewError(
    val type: Type,
    val url: String?,
    val description: String,
) {
    enum class Type {
        RESOURCE,
        HTTP,
        SSL,
    }
}
