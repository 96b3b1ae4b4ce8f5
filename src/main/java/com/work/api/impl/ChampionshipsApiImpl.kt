/*
 * Fetches a sport's championships through the base class's makeRequestNotAuth, passing one lambda
 * that builds the request and another that sends it with the key supplied as s. Each returned item
 * is turned into a Championship with empty-string, null or zero fallbacks.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.Championship
import com.work.api.request.ChampionshipsRequest
import com.work.api.retrofit.ChampsRetrofitApi
import com.work.api.util.orDefault
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class ChampionshipsApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    champsRetrofitApi: ChampsRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    val champsApi = champsRetrofitApi

    suspend fun getChampionships(
        withMatchesCount: Boolean,
        sportId: Int,
        time: Int,
    ): List<Championship> =
        makeRequestNotAuth(
            {
                // isLive is fixed at 0, and withMatchesCount is sent as 1 when true and as null
                // when false.
                ChampionshipsRequest(
                    time = time,
                    isLive = 0,
                    sportId = sportId,
                    platform = platform,
                    languageId = provider.version,
                    withMatchesCount = if (withMatchesCount) 1 else null,
                )
            },
            { r: ChampionshipsRequest, s ->
                champsApi.getChampionships(
                    request = r,
                    key = s,
                ).orDefault(emptyList()).map {
                    // Missing comments become empty strings, so the blank check on comment2 below
                    // never sees null.
                    val comment1 = it.comment1.orEmpty()
                    val comment2 = it.comment2.orEmpty()

                    // An id that is missing or not numeric falls through, so id "x" with id2 "42"
                    // gives 42, and neither being numeric gives 0L.
                    Championship(
                        // The primary id is preferred, the secondary one is the fallback
                        id = it.id?.toLongOrNull()
                            ?: it.id2?.toLongOrNull()
                            ?: 0L,
                        name = it.name.orEmpty(),
                        comment = if (config.isChampComment2Allowed) comment2.ifBlank { comment1 } else comment1,
                        matchesCount = it.matchesCount?.toIntOrNull(),
                    )
                }
            },
        )
}
