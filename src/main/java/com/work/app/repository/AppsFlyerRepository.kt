package com.work.app.repository

/**
 * Start and stop neither suspend nor return a result to check.
 */
interface AppsFlyerRepository {
    fun initialize()
    fun stop()
}
