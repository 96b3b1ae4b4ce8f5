/*
 * Supplies the country lists for recovery phone numbers from the remote register settings. The
 * phone utility, application and IP info repository are passed on to the abstract base.
 */
package com.work.app.repository.impl

import android.app.Application
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.model.CountryInfo
import com.work.app.remote.RemoteSettingsStorage

internal class RecoveryPhoneInfoRepositoryImpl(
    application: Application,
    phoneUtil: PhoneNumberUtil,
    ipInfoRepository: IpInfoRepositoryImpl,
    private val remoteSettingsGetter: RemoteSettingsStorage
) : AbstractPhoneInfoRepositoryImpl(phoneUtil, application, ipInfoRepository) {

    /**
     * The settings state is read on every access, so later remote changes show up without
     * recreating this object.
     */
    override val countries: List<CountryInfo>
        get() = remoteSettingsGetter.registerSettingsState.value.phoneSettings.recoveryRegionCodeSettings.allowed

    /**
     * Holds the displayed regions, which are kept apart from the allowed ones returned by
     * countries.
     */
    override val allCountries: List<CountryInfo>
        get() = remoteSettingsGetter.registerSettingsState.value.phoneSettings.recoveryRegionCodeSettings.displayed
}
