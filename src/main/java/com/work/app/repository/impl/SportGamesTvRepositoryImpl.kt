/*
 * Resolves the sports games TV lobby URL through the base API's games endpoint.
 */
package com.work.app.repository.impl

import com.work.app.network.ApiScope

class SportGamesTvRepositoryImpl(private val apiScope: ApiScope) {

    suspend fun getUrl(url: String?): String {
        return apiScope.baseProvider.getApi().gamesApi.getSportGamesTvLobbyUrl(url)
    }
}
