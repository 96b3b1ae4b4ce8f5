package com.work.app.repository

/**
 * init starts the SDK at application start; executeDeeplinkWhenReady opens the attributed deep
 * link once the conversion data has arrived. Neither suspends nor returns a result to check.
 */
interface AppsFlyerRepository {
    fun init()
    fun executeDeeplinkWhenReady()
}
