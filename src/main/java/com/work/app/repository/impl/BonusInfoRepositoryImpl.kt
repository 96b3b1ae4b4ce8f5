/*
 * Fetches bonus info by passing the content string straight to the base provider's bonus API.
 */
package com.work.app.repository.impl

import com.work.app.network.ApiScope

class BonusInfoRepositoryImpl(private val apiScope: ApiScope) {

    suspend fun getBonusInfo(content: String) = apiScope.baseProvider.getApi().bonusInfoApi.getBonusInfo(content)
}
