/*
 * Publishes recorded network traffic as a state flow and clears it by id, by host or entirely;
 * each clear call suspends and returns a Boolean.
 */
package com.work.app.storage

import com.work.app.model.NetworkTraffic
import kotlinx.coroutines.flow.StateFlow

interface NetworkTrafficStorage {
    val trafficFlow: StateFlow<NetworkTraffic>

    suspend fun clearByIds(idList: List<String>): Boolean

    suspend fun clearByHosts(hostList: List<String>): Boolean

    suspend fun clearTraffic(): Boolean
}
