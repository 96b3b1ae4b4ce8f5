/*
 * Groups region-code settings for four phone flows (recovery, verification, registration,
 * authorization), each with allowed and displayed country lists, all Java-serializable so the
 * whole object can travel as one value.
 */
package com.work.app.remote.model

import com.work.app.model.CountryInfo
import com.work.app.model.fullCountryInfoList
import java.io.Serializable

data class PhoneSettings(
    val recoveryRegionCodeSettings: RegionCodesSettings,
    val verificationRegionCodesSettings: RegionCodesSettings,
    val registrationRegionCodeSettings: RegionCodesSettings,
    val authorizationRegionCodeSettings: RegionCodesSettings,
) : Serializable {

    data class RegionCodesSettings(
        val allowed: List<CountryInfo>,
        val displayed: List<CountryInfo>,
    ) : Serializable {
        companion object {
            private val empty = RegionCodesSettings(listOf(), listOf())
            /**
             * Allows and displays every country in fullCountryInfoList for a flow.
             */
            val default = RegionCodesSettings(fullCountryInfoList, fullCountryInfoList)
        }
    }
}
