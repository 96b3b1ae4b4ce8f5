/*
 * Turns a popup banner's source fields into analytics parameters, sending blank or missing values
 * as null so every key stays present.
 */
package com.work.app.report.event.popupBanner

import com.work.app.model.PopupBanner
import java.io.Serializable

fun PopupBanner.toAnalyticsParams(): Map<String, Serializable?> =
    mapOf(
        "id" to source.id.takeIf { it.isNotBlank() },
        "name" to source.name.takeIf { it.isNotBlank() },
        "title" to source.title?.text?.takeIf { it.isNotBlank() }
    )
