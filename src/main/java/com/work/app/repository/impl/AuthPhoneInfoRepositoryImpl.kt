/*
 * Supplies the phone-authorization country lists from remote register settings and inherits all
 * other phone-info behaviour from AbstractPhoneInfoRepositoryImpl. Each getter reads the current
 * state value on every access, so a settings update is seen on the next read.
 */
package com.work.app.repository.impl

import android.app.Application
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.model.CountryInfo
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.IpInfoRepository

class AuthPhoneInfoRepositoryImpl(
    phoneUtil: PhoneNumberUtil,
    application: Application,
    ipInfoRepository: IpInfoRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter
) : AbstractPhoneInfoRepositoryImpl(
    phoneUtil = phoneUtil,
    application = application,
    ipInfoRepository = ipInfoRepository
) {

    /**
     * Countries allowed for authorization.
     */
    override val countries: List<CountryInfo>
        get() = remoteSettingsGetter.registerSettingsState.value.phoneSettings.authorizationRegionCodeSettings.allowed

    /**
     * Countries shown to the user, which can differ from those allowed.
     */
    override val allCountries: List<CountryInfo>
        get() = remoteSettingsGetter.registerSettingsState.value.phoneSettings.authorizationRegionCodeSettings.displayed
}
