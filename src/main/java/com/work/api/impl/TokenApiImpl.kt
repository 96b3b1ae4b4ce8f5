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
	/**
	 * Sends the push token as both token and fcm_token. The fields follow the app's decompiled request
	 * factory: bundle id, app version and operating system are fixed, and the region is sent as
	 * android_install_id (an empty string when no region is set).
	 */
	suspend fun setToken(
		currentToken: String,
		login: String,
		baseSystemVersion: String,
		region: String?,
		phoneModel: String,
		phoneManufacturer: String
	) {
		makeRequestNotAuth(
			createRequest = {
				TokenRequest(
					token = currentToken,
					login = login,
					bundleId = "com.work.app",
					fcmToken = currentToken,
					platform = platform,
					osVersion = baseSystemVersion,
					languageId = provider.version,
					appVersion = "248.0",
					phoneModel = phoneModel,
					operationSystem = "Android",
					androidInstallId = region.orEmpty(),
					phoneManufacturer = phoneManufacturer,
				)
			},
			request = { request, requestId -> tokenRetrofitApi.setUserToken(request, requestId) }
		)
	}
}
