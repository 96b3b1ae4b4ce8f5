package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.request.TokenRequest
import com.work.api.retrofit.TokenRetrofitApi
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class TokenApiImpl(
	config: BaseApiV1Config,
	provider: BaseApiV1Provider,
	error401Handler: Error401HandlerImpl,
	httpDataStorage: HttpDataStorage,
	private val tokenRetrofitApi: TokenRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {
	suspend fun setToken(
		token: String,
		userId: String,
		locale: String,
		fiatPrime: String,
		currencyPrime: String,
		version: String
	) {
		// userId and version come from the arguments, not from the base class's userId or
		// provider.version.
		makeRequestNotAuth(
			requestToSend = lambda@ {
				return@lambda TokenRequest(
					token = token,
					userId = userId,
					locale = locale,
					fiatPrime = fiatPrime,
					currencyPrime = currencyPrime,
					version = version,
				)
			},
			onExecuteRequest = lambda@ { request, googleMetricsHeader ->
				return@lambda tokenRetrofitApi.setUserToken(request, googleMetricsHeader)
			}
		)
	}
}
