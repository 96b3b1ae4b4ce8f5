/*
 * A phone info repository that takes its country lists from the remote verification region
 * settings. countries returns the allowed list and allCountries returns the displayed list.
 */
package com.work.app.other.impl

import android.app.Application
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.model.CountryInfo
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.impl.AbstractPhoneInfoRepositoryImpl

class VerificationPhoneInfoRepository(
    phoneUtil: PhoneNumberUtil,
    application: Application,
    ipInfoRepository: IpInfoRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter
) : AbstractPhoneInfoRepositoryImpl(
    phoneUtil = phoneUtil,
    application = application,
    ipInfoRepository = ipInfoRepository
) {

    override val countries: List<CountryInfo> get() {
        return remoteSettingsGetter.registerSettingsState.value.phoneSettings.verificationRegionCodesSettings.allowed
    }

    /**
     * Both getters read the current remote state value on every access, so an update shows up on
     * the next read.
     */
    override val allCountries: List<CountryInfo> get() {
        return remoteSettingsGetter.registerSettingsState.value.phoneSettings.verificationRegionCodesSettings.displayed
    }

}
