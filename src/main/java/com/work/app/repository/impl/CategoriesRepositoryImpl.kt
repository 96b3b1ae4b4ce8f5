/*
 * Exposes category info and category tags as flows that start from the values in CategoriesStorage
 * and are refreshed in the background when stale. The constructor checks each item's age, creates
 * both state flows with the cached values, and then starts one IO coroutine for each stale item.
 * Each coroutine fetches through the admin API, writes the result to storage and pushes it into
 * its flow. A failed fetch is only logged, so collectors keep the cached value.
 */
package com.work.app.repository.impl

import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CategoriesStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CategoriesRepositoryImpl(
    private val apiScope: ApiScope,
    internal val categoriesStorage: CategoriesStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter
) : CoroutineScope {

    /**
     * Every launch in init runs on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Passes the storage flow through as it is; nothing in this class writes to it.
     */
    val cacheTimes: StateFlow<Map<String, Long>?> = categoriesStorage.categoryCountsFlow

    private val categoriesInfoState: MutableStateFlow<CategoriesInfo>
    val categoriesInfoFlow: Flow<CategoriesInfo>

    private val categoriesTagsState: MutableStateFlow<CategoriesTags>
    val categoriesTagsFlow: Flow<CategoriesTags>

    companion object {
        // One hour: 3600_000 ms is 3600 seconds.
        const val MIN_CACHE_TIME_MS = 3600_000L
    }

    init {
        val currentTimeMillis = System.currentTimeMillis()

        // Cached data is reloaded only when it is older than MIN_CACHE_TIME_MS
        val info = categoriesStorage.categoriesInfo
        // Age is in ms. For example, a timestamp 1,000,000 ms old is below 3,600,000, so no
        // refresh happens and the log shows (3,600,000 - 1,000,000) / 1000 = 2600 seconds left.
        val infoAge = currentTimeMillis - info.timestamp
        val need1 = infoAge > MIN_CACHE_TIME_MS
        if (need1) {
            logger.log("CategoriesInfo. Refresh. Cached size = ${info.data.size}")
        } else {
            logger.log("CategoriesInfo. Need to refresh no earlier than ${(MIN_CACHE_TIME_MS - infoAge) / 1000} seconds")
        }

        val tags = categoriesStorage.categoriesTags
        val tagsAge = currentTimeMillis - tags.timestamp
        val need2 = tagsAge > MIN_CACHE_TIME_MS
        if (need2) {
            logger.log("CategoriesTags. Refresh. Cached size = ${tags.data.size}")
        } else {
            logger.log("CategoriesTags. Need to refresh no earlier than ${(MIN_CACHE_TIME_MS - tagsAge) / 1000} seconds")
        }

        // The flows are created with the cached values before any fetch starts, so collectors see
        // cached data first and a fetched value replaces it later.
        categoriesInfoState = MutableStateFlow(info)
        categoriesInfoFlow = categoriesInfoState

        categoriesTagsState = MutableStateFlow(tags)
        categoriesTagsFlow = categoriesTagsState

        if (need1) {
            launch {
                runCatching {
                    apiScope.adminProvider.getApi().infoApi.getCategoriesInfo(
                        remoteSettingsGetter.infoSettingsState.value.matchAdditionalInfoSettings.categoryHintsUrl
                    )
                }.onSuccess {
                    // Storage is written before the flow, so the stored copy is already updated
                    // when collectors receive the new value.
                    categoriesStorage.categoriesInfo = it
                    categoriesInfoState.value = it
                }.onFailure { logger.logException(it) }
            }
        }

        if (need2) {
            launch {
                runCatching {
                    apiScope.adminProvider.getApi().infoApi.getCategoriesTags(
                        remoteSettingsGetter.infoSettingsState.value.matchAdditionalInfoSettings.tagsUrl
                    )
                }.onSuccess {
                    categoriesStorage.categoriesTags = it
                    categoriesTagsState.value = it
                }.onFailure { logger.logException(it) }
            }
        }
    }
}
