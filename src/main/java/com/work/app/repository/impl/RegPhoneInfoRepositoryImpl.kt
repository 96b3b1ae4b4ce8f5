/*
 * Supplies the registration phone-country lists from remote settings. Phone utility, application
 * and IP info repository are handed to AbstractPhoneInfoRepositoryImpl.
 */
package com.work.app.repository.impl

import android.app.Application
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.model.CountryInfo
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.IpInfoRepository

class RegPhoneInfoRepositoryImpl(
    application: Application,
    phoneUtil: PhoneNumberUtil,
    ipInfoRepository: IpInfoRepository,
    private val remoteSettingsGetter: RemoteSettingsStorage
) : AbstractPhoneInfoRepositoryImpl(phoneUtil, application, ipInfoRepository) {

    /**
     * Re-read from the current registerSettingsState value on every access, so it follows the
     * latest remote settings. This list holds the allowed registration regions.
     */
    override val countries: List<CountryInfo> get() {
        val settings = remoteSettingsGetter
            .registerSettingsState
            .value

        return settings
            .phoneSettings
            .registrationRegionCodeSettings
            .allowed
    }

    /**
     * Comes from the same settings snapshot path but returns the displayed list, which is kept
     * separately from the allowed one.
     */
    override val allCountries: List<CountryInfo> get() {
        val settings = remoteSettingsGetter
            .registerSettingsState
            .value

        return settings
            .phoneSettings
            .registrationRegionCodeSettings
            .displayed
    }
}
