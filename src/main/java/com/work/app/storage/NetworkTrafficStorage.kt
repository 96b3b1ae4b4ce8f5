package com.work.app.storage

import com.work.app.model.NetworkTraffic
import kotlinx.coroutines.flow.StateFlow

interface NetworkTrafficStorage {
    val trafficFlow: StateFlow<NetworkTraffic>

    /**
     * Suspend functions, so they must be called from a coroutine.
     */
    suspend fun addTrafficRecords(records: List<NetworkTraffic>)

    suspend fun removeTrafficRecords(records: List<NetworkTraffic>)

    suspend fun clearTraffic()
}
