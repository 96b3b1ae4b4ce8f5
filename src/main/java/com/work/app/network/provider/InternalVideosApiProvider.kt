/*
 * Exposes the language and country providers plus the current login, which is null without a user;
 * userRepository must be set first.
 */
package com.work.app.network.provider

import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.impl.UserRepositoryImpl

class InternalVideosApiProvider(
    val languageIdProvider: LanguageIdProvider,
    val countryCodeProvider: CountryCodeProvider,
) {

    lateinit var userRepository: UserRepositoryImpl

    val login: String?
        get() = userRepository.getUser()?.info?.login
}
