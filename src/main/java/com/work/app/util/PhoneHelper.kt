/*
 * Turns free-form phone input into a PhoneModel that holds only the digits and a country. The
 * country comes from the number's international prefix when the phone library can parse it. If it
 * cannot, the caller's country or the default is used.
 */
package com.work.app.util

import com.work.app.model.CountryInfo
import com.work.app.model.KoinHelper
import com.work.app.model.PhoneModel
import com.work.app.model.fullCountryInfoList
import com.work.app.model.mockCountryInfo

object PhoneHelper {
    fun parsePhone(
        input: String,
        countryInfo: CountryInfo? = null,
        countryInfoList: List<CountryInfo> = fullCountryInfoList,
        defaultCountryInfo: CountryInfo = countryInfoList.firstOrNull() ?: mockCountryInfo
    ): PhoneModel {
        // Strips every non-digit, so "+44 (20) 1234" becomes "44201234".
        val normalizedInput = if (input.isEmpty()) "" else input.replace(Regex("\\D"), "")

        // Auto-detect via libphonenumber on "+digits"; a detected region overrides the given country
        val detected = runCatching {
            val candidate = if (normalizedInput.isEmpty()) "" else "+$normalizedInput"
            val parsed = KoinHelper.phoneUtil.parse(candidate, null)
            // A null region trips the !! and, like any parse error, falls through to getOrElse.
            val regionCode = KoinHelper.phoneUtil.getRegionCodeForNumber(parsed)!!

            // Once parsing succeeds, the passed countryInfo is ignored, and a region missing from
            // countryInfoList gives defaultCountryInfo.
            countryInfoList.firstOrNull {
                it.regionCode.equals(regionCode, ignoreCase = true)
            } ?: defaultCountryInfo
        }.getOrElse {
            // Fallback to the given country or the provided default
            countryInfo ?: defaultCountryInfo
        }

        return PhoneModel(normalizedInput, detected)
    }
}
