package com.work.app.other

/**
 * As a fun interface with one abstract method, it can be implemented with a lambda.
 */
fun interface TimelineAvailabilityProvider {

    fun isAvailable2(): Boolean

}
