/*
 * Exposes the current remote config source as a StateFlow, with a suspending refresh and a
 * non-suspending refresh request that both take RefreshConfigParams.
 */
package com.work.app.repository

import com.work.app.model.RemoteConfigSource

import java.io.Serializable

import kotlinx.coroutines.flow.StateFlow

interface RemoteConfigRepository {

    val remoteConfigState: StateFlow<RemoteConfigSource>

    suspend fun refreshConfig(params: RefreshConfigParams): Any

    fun requestConfigRefresh(params: RefreshConfigParams)

    /**
     * Both flags default to true, so RefreshConfigParams() turns both on.
     */
    data class RefreshConfigParams(
        val handleVersionInfo: Boolean = true,
        val handleInviteOneLinkId: Boolean = true,
    ) : Serializable
}
