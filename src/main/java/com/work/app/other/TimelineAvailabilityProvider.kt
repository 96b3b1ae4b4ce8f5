package com.work.app.other

/**
 * Whether the match timeline may be shown, by the remote timeline settings and the check params.
 */
interface TimelineAvailabilityProvider {

    val isAvailable: Boolean

}
