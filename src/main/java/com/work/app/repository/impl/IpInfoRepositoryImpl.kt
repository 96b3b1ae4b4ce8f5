/*
 * Keeps the IP info as a loading, success or error state flow, running its work on an IO coroutine
 * scope. refreshIpInfo publishes a copy cached in common storage when one exists; otherwise it
 * launches loadAndSaveSync. That fetch sets the state to loading, then either saves and publishes
 * the result or publishes an error that keeps the earlier data.
 */
package com.work.app.repository.impl

import com.work.app.model.Resource
import com.work.app.model.Status
import com.work.app.network.ApiScope
import com.work.app.repository.IpInfoRepository
import com.work.app.storage.CommonStorage
import com.work.ipinfoapi.model.IpInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IpInfoRepositoryImpl(
    private val apiScope: ApiScope,
    private val commonStorage: CommonStorage
) : IpInfoRepository, CoroutineScope {
    override val coroutineContext = Job() + Dispatchers.IO

    internal val mutableState = MutableStateFlow<Resource<IpInfo>>(Resource.loading())

    internal val state: StateFlow<Resource<IpInfo>> = mutableState

    /**
     * Only a SUCCESS state exposes data. While loading or after an error this returns null, even
     * when the error still carries earlier data.
     */
    override val ipInfo: IpInfo? get() = when (state.value.status) {
        Status.LOADING, Status.ERROR -> null
        Status.SUCCESS -> state.value.requireData()
    }

    override fun refreshIpInfo() {
        val ipInfo = commonStorage.ipInfo
        if (ipInfo != null) {
            mutableState.value = Resource.success(ipInfo)
        } else {
            launch { loadAndSaveSync() }
        }
    }

    internal suspend fun loadAndSaveSync() {
        // Read before the state is reset to loading, so that an error can still carry the last
        // successful value.
        val previousData = mutableState.value.data
        runCatching {
            mutableState.value = Resource.loading()
            val ipInfo = apiScope.ipInfoProvider.getApi().getIpInfo()
            ipInfo
        }.onSuccess {
            commonStorage.setIpInfo(it)
            mutableState.value = Resource.success(it)
        }.onFailure {
            // A cancellation with no cause changes nothing, so the state stays loading. A
            // cancellation with a cause reports that cause as the error.
            when (it) {
                is CancellationException -> it.cause?.let { cause ->
                    mutableState.value = Resource.error(
                        throwable = cause,
                        data = previousData
                    )
                }
                else -> mutableState.value = Resource.error(
                    throwable = it,
                    data = previousData
                )
            }
        }
    }

}
