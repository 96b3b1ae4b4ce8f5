/*
 * Formats a wrapped splash screen as multi-line debug text with its id, time bounds and shown
 * count.
 */
package com.work.app.model

import com.work.app.util.createDateFormat
import java.util.Date

fun LocalSplashScreenWrapper.toDebugString(): String {
    val df = createDateFormat("dd.MM.yyyy HH:mm")
    val endsIn = df.format(Date(screen.endsIn))
    val startsAt = df.format(Date(screen.startsAt))
    // Destructuring reads components 1 and 6 (id and maxShownCount), so reordering
    // LocalSplashScreen's properties changes what is read.
    val (id, _, _, _, _, maxShownCount) = screen
    return buildString {
        append("id: ")
        append(id)
        append("\n")
        append("starts at: ")
        append(startsAt)
        append("\n")
        append("ends in: ")
        append(endsIn)
        append("\n")
        append("shown count: ")
        append(shownCount)
        append("/")
        append(maxShownCount)
    }
}
