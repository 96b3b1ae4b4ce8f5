package com.work.app.model

import com.work.app.model.navCmd.NavCmd
import com.work.app.report.AppReport

/**
 * A navigation command with the analytics events to log when it runs.
 */
class NavCmdWithEvents(
    val navCmd: NavCmd,
    val events: List<AppReport.Event>,
) {
    constructor(event: AppReport.Event?, navCmd: NavCmd) : this(navCmd, listOfNotNull(event))
}

fun NavCmd.toNavCmdWithEvents(event: AppReport.Event): NavCmdWithEvents = NavCmdWithEvents(event, this)


/**
 * The command alone, with no events to log.
 */
val NavCmd.asNavCmdWithEvents: NavCmdWithEvents get() = NavCmdWithEvents(this, emptyList())
