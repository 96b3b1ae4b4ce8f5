/*
 * Provides country data for phone entry: the listed countries, all countries and a default, plus
 * deprecated validation and lookup helpers.
 */
package com.work.app.repository

import com.work.app.model.CountryInfo

interface PhoneInfoRepository {
    @Deprecated("")
    fun isValidPhone(s: String, code: String): Boolean
    val countries: List<CountryInfo>
    val defaultCountry: CountryInfo
    val allCountries: List<CountryInfo>
    fun hasDefaultCountry(): Boolean

    @Deprecated("")
    fun findCountry(string: CountryInfo?, phone: String): CountryInfo
}
