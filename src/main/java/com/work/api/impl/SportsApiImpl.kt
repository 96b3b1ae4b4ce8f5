/*
 * Fetches sport lists through makeRequestNotAuth: the full list, the sports for a given line type,
 * and the live sports. A null response becomes an empty list via orDefault. The full list is
 * sorted and mapped here. The line and live calls share getSports and the asSports mapper and
 * differ only in the SportsRequest arguments.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.asSports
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
   * Sorting uses the raw order field before mapping; a missing id becomes 0 and a missing name an
   * empty string.
   */
  suspend fun getAllSports(): List<Sport> {
    return makeRequestNotAuth(
      createRequest = { AllSportsRequest(platform, provider.version) },
      request = { request, token ->
        sportsRetrofitApi.getAllSports(
          request = request,
          requestId = token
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
   * Differs from getLiveSports only in passing type to SportsRequest as the time, with live off.
   */
  suspend fun getLineSports(type: Int): List<Sport> {
    // Sends the caller's type with 0 in the second argument.
    return makeRequestNotAuth(
      createRequest = { SportsRequest(type, 0, platform, provider.version) },
      request = { request, token ->
        sportsRetrofitApi.getSports(request, token).orDefault(emptyList()).asSports
      }
    )
  }

  /**
   * Passes no type and 1 where getLineSports passes the type and 0.
   */
  suspend fun getLiveSports(): List<Sport> {
    return makeRequestNotAuth(
      createRequest = { SportsRequest(null, 1, platform, provider.version) },
      request = { request, token ->
        sportsRetrofitApi.getSports(request, token).orDefault(emptyList()).asSports
      }
    )
  }
}
