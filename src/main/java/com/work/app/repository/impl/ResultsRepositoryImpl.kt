/*
 * Fetches finished-match results for one sport and start time from the match API. HTTP 404 and 400
 * responses are treated as "no results" rather than as errors.
 */
package com.work.app.repository.impl

import com.work.app.network.ApiScope
import com.work.app.repository.ResultsRepository
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.networkext.exceptions.BaseNetworkException
import java.net.HttpURLConnection

class ResultsRepositoryImpl(
    private val apiScope: ApiScope
) : ResultsRepository {

    override suspend fun loadResults(startTime: Long, sport: Sport): List<Match> {
        try {
            return apiScope.baseProvider.getApi().matchApi
                .getResultsByDate(date = startTime, sport = sport)
        } catch (ex: BaseNetworkException) {
            // For example, code 404 or 400 yields an empty list, while 500 is rethrown. Exceptions
            // that are not `BaseNetworkException` propagate untouched.
            when (ex.code) {
                HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_REQUEST -> {
                    return emptyList()
                }
                else -> {
                    throw ex
                }
            }
        }
    }
}
