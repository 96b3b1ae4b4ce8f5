/*
 * Describes what a web view should load or restore: a URL with optional headers and timestamp, raw
 * HTML, or a saved view-state Bundle.
 */
package com.work.app.model

import android.os.Bundle
import java.io.Serializable

sealed class WebState : Serializable {
    data class StateUrl(
        val url: String,
        val headers: Map<String, String> = emptyMap(),
        val timestamp: Long = 0L
    ) : WebState()

    data class StateHtml(val html: String) : WebState()
    data class StateBundle(val state: Bundle) : WebState()
}
