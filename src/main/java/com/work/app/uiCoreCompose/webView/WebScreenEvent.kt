/*
 * Declares a closed event type for a web screen with one data-free object case.
 */
package com.work.app.uiCoreCompose.webView

sealed interface WebScreenEvent {
    data object AuthorizedStateChanged : WebScreenEvent
}
