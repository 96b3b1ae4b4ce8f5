package com.work.app.model

import android.app.Activity

/**
 * Logs the events, in order, then runs the command with the given activity.
 */
fun NavCmdWithEvents.executeAndSend(args: Map<String, Any?> = emptyMap(), activity: Activity?): Any {
    events.forEach { KoinHelper.appReport.logEvent(it) }
    return navCmd.execute(activity, args)
}
