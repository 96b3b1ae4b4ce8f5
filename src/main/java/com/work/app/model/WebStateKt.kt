/*
 * Lets Compose save and restore a nullable WebState by flattening it into a Bundle with one key
 * per subtype. Saving a StateUrl keeps only its url, so its headers and timestamp come back as
 * defaults. Restoring checks the url key, then html, then bundle, and returns null for an empty or
 * unrecognised Bundle.
 */
@file:JvmName("WebStateKt")

package com.work.app.model

import android.os.Bundle
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

internal fun saveWebState(saverScope: SaverScope, state: WebState?): Bundle? {
    return state?.let {
        Bundle().apply {
            when (it) {
                is WebState.StateUrl -> putString("url_key", it.url)
                is WebState.StateHtml -> putString("html_key", it.html)
                is WebState.StateBundle -> putBundle("bundle_key", it.state)
            }
        }
    }
}

private fun restoreWebState(it: Bundle): WebState? {
    if (it.isEmpty) return null

    return if (it.getString("url_key") != null)
        WebState.StateUrl(it.getString("url_key")!!)
    else if (it.getString("html_key") != null)
        WebState.StateHtml(it.getString("html_key")!!)
    else if (it.getBundle("bundle_key") != null)
        WebState.StateBundle(it.getBundle("bundle_key")!!)
    else null
}

val WebStateSaver: Saver<WebState?, Bundle> = Saver(
    save = { saveWebState(this, it) },
    restore = { restoreWebState(it) }
)
