/*
 * Stores the channel string and exposes its changes as a flow.
 */
package com.work.app.storage

import kotlinx.coroutines.flow.Flow

interface ChannelStorage {
    var channel: String
    val channelFlow: Flow<String>
}
