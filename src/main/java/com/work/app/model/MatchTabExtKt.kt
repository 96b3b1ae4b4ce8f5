/*
 * Extension helpers label match tabs for analytics and display and build a main-match tab from a
 * Long, treating event type id 0 as the main match.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.api.model.MatchTab
import com.work.app.other.resolveContextString

val MatchTab.analyticsValues: Pair<Int, String>
    get() = if (this.eventType.id == 0) 0 to "main_match" else {
        this.eventType.id to this.eventType.nameEN.ifBlank { "unknown" }
    }

fun Long.toMatchTab(): MatchTab {
    return MatchTab(
        Int.MIN_VALUE,
        this,
        MatchTab.EventType(0, "Main match", "Main match")
    )
}

val MatchTab.description: String
    get() = when (this.eventType.id) {
        0 -> R.string.event_name_0.resolveContextString(null)
        else -> this.eventType.name.takeIf { it.isNotBlank() }
            ?: this.eventType.nameEN.takeIf { it.isNotBlank() } ?: "id:${this.eventType.id}"
    }
