package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.toSports
import com.work.api.model.Sport
import com.work.api.request.AllSportsRequest
import com.work.api.request.SportsRequest
import com.work.api.retrofit.SportsRetrofitApi
import com.work.api.util.orDefault
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class SportsApiImpl(
  config: BaseApiV1Config,
  provider: BaseApiV1Provider,
  error401Handler: Error401HandlerImpl,
  httpDataStorage: HttpDataStorage,
  private val sportsRetrofitApi: SportsRetrofitApi,
) : BaseApiImpl(
  httpDataStorage,
  config,
  provider,
  error401Handler
) {

  /**
   * A null response becomes an empty list. The list is sorted by the server's order field before
   * mapping, and sortedBy is stable, so equal orders keep response order. A missing id becomes 0
   * and a missing name an empty string.
   */
  suspend fun getAllSports(): List<Sport> {
    return makeRequestNotAuth(
      getRequest = { AllSportsRequest() },
      makeRequest = { request, token ->
        sportsRetrofitApi.getAllSports(
          request = request,
          tokenHeader = token
        ).orDefault(emptyList())
          .sortedBy { sport -> sport.order }
          .map { sport ->
            Sport(
              sport.id ?: 0,
              sport.name ?: "",
              null
            )
          }
      }
    )
  }

  /**
   * Differs from getLiveSports only in passing type to SportsRequest. The live call uses its
   * default arguments.
   */
  suspend fun getLineSports(type: Int): List<Sport> {
    return makeRequestNotAuth(
      getRequest = { SportsRequest(type) },
      makeRequest = { request, token ->
        sportsRetrofitApi.getSports(request, token).orDefault(emptyList()).toSports()
      }
    )
  }

  suspend fun getLiveSports(): List<Sport> {
    return makeRequestNotAuth(
      getRequest = { SportsRequest() },
      makeRequest = { request, token ->
        sportsRetrofitApi.getSports(request, token).orDefault(emptyList()).toSports()
      }
    )
  }
}
