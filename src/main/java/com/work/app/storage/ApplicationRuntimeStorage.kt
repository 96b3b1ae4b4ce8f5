package com.work.app.storage

import kotlinx.coroutines.flow.StateFlow

/**
 * isAppRunning gives a one-off answer, while appRunningFlow always holds a current value for new
 * collectors.
 */
interface ApplicationRuntimeStorage {
    fun isAppRunning(): Boolean

    /**
     * As a StateFlow, it replays the latest running state to every new collector.
     */
    val appRunningFlow: StateFlow<Boolean>
}
