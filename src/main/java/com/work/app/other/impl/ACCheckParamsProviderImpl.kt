/*
 * Builds the parameters for the access check anew on each read of checkParams. It combines the
 * current user, test group, region, language, device id and country code. Nothing is cached except
 * the user repository, which is looked up lazily.
 */
package com.work.app.other.impl

import com.work.app.model.ACCheckParams
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.KoinHelper
import com.work.app.model.UserSegments
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.other.ACCheckParamsProvider
import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.UserRepository
import com.work.app.storage.ABTestStorage
import com.work.app.storage.CommonStorage

class ACCheckParamsProviderImpl(
	private val abTestStorage: ABTestStorage,
	private val commonStorage: CommonStorage,
	private val deviceUUIDHolder: DeviceUUIDHolder,
	private val languageIdProvider: LanguageIdProvider,
	private val countryCodeProvider: CountryCodeProvider
) : ACCheckParamsProvider {
	
	/**
	 * Resolved through the Koin helper on the first read of checkParams, not at construction.
	 */
	private val userRepository: UserRepository by lazy { KoinHelper.userRepository }
	
	override val checkParams: ACCheckParams
		get() {
			val userProfile = userRepository.getUser()
			val abTestGroup =
				abTestStorage.getTestGroup()
			// A missing region becomes an empty string.
			val regionKey = commonStorage.regionFlow.value.orEmpty()
			val languageId = languageIdProvider.languageId
			val deviceUUID =
				deviceUUIDHolder.deviceUUID
			val countryCode = countryCodeProvider.countryCode
			return ACCheckParams(
				userProfile = userProfile,
				testGroup = abTestGroup,
				regionKey = regionKey,
				languageId = languageId,
				deviceUUID = deviceUUID,
				countryCode = countryCode,
				userSegments = userProfile?.info?.login?.let {
					// The user is read a second time here. Segments are attached only when the
					// first read had a login and it still matches the current one; otherwise they
					// are null.
					if (it == userRepository.getUser()?.info?.login) {
						UserSegments.current()
					} else {
						null
					}
				}
			)
		}
	
}
