/*
 * Fetches an Oddin lobby by passing language, page and limit straight to the web games API.
 */
package com.work.app.repository.impl

import com.work.api.model.OddinLobby
import com.work.app.network.ApiScope

class OddinRepositoryImpl(
    private val apiScope: ApiScope
) {
    suspend fun getLobby(lang: String?, page: Int?, limit: Int?): OddinLobby {
        return apiScope.baseProvider.getApi().webGamesApi.getOddinLobby(lang, page, limit)
    }
}
