/*
 * Fetches the top-match ids without authorisation and flattens the nested response into a set of
 * numeric ids. The response is a map whose values are maps whose values are maps again. Ids are
 * read from the innermost values, parsed to Long, and duplicates collapse in the set. The
 * initialRequestSent field lives on the instance, so the metrics header goes out at most once per
 * instance.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.request.TopMatchesRequest
import com.work.api.retrofit.TopMatchesRetrofitApi
import com.work.api.util.orDefault
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class TopMatchesApiImpl(
	config: BaseApiV1Config,
	provider: BaseApiV1Provider,
	error401Handler: Error401HandlerImpl,
	httpDataStorage: HttpDataStorage,
	private val topMatchesRetrofitApi: TopMatchesRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {
	/**
	 * The flag is set before the network call, so a first request that fails still uses up the
	 * header.
	 */
	private var initialRequestSent = false

	suspend fun getTopMatchesIds(): Set<Long> {
		return makeRequestNotAuth(
			createRequest = {
				TopMatchesRequest(
					platform = platform,
					timeShift = timeShift,
					languageId = provider.version,
				)
			},
			request = lambda@{ request, em ->
				// The metrics header is only sent with the first request
				val googleMetricsHeader: String? = when {
					!initialRequestSent -> {
						initialRequestSent = true
						config.googleMetricsHeader
					}
					else -> null
				}
				val internalGoals = topMatchesRetrofitApi.getTopMatches(request, em, googleMetricsHeader).orDefault(emptyMap())
				return@lambda internalGoals.entries.toTypedArray().let { el ->
					val array = el.toMutableList()

					// The first step collects the entry lists of the second-level maps. The second
					// step flattens them and takes the innermost values.
					val iterator = array.mapTo(HashSet()) { entry ->
						val childs = entry.value
						childs.entries.toList()
					}.flatten().flatMapTo(HashSet()) { entry ->
						val childs = entry.value
						childs.entries.map { it.value }
					}

					val internalGoalss = HashSet<Long>()
					val destinationCollection: HashSet<Long> = internalGoalss

					// Ids that are null or not numeric, such as "abc", are dropped rather than
					// failing the call.
					return@let iterator.mapNotNullTo(destinationCollection) {
						val id = it.id
						return@mapNotNullTo id?.toLongOrNull()
					}
				}
			}
		)
	}
}
