/*
 * Holds one country's display and phone-number data, serializable through both
 * kotlinx.serialization and Java serialization. The mask-derived fields default from the
 * constructor arguments, so callers normally pass only the base fields. Equality, hashing and the
 * string form use only the seven base fields.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

/**
 * Example: countryCode "7", cityCodes ["495"] and phoneMask "XXXXXXXXXXX" give phoneLength 11,
 * phonePrefixList ["7495", "7"] and uiPhoneMask "70000000000". Derived values passed explicitly
 * override these defaults.
 */
@Serializable
class CountryInfo(
    val flagSymbol: String,
    val commonName: String,
    val countryCode: String,
    val nativeName: String?,
    val regionCode: String,
    val cityCodes: List<String>,
    val phoneMask: String,
    val phoneUILength: Int = phoneMask.length,
    val phoneLength: Int = phoneMask.count { it == 'X' },
    val phonePrefixList: List<String> = cityCodes.map { "$countryCode$it" } + countryCode,
    // The mask's leading characters are replaced by the country code, placeholders shown as '0'
    val uiPhoneMask: String = (countryCode + phoneMask.drop(countryCode.length)).replace('X', '0'),
) : java.io.Serializable {

    // Derived fields are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryInfo) return false

        if (flagSymbol != other.flagSymbol) return false
        if (commonName != other.commonName) return false
        if (countryCode != other.countryCode) return false
        if (nativeName != other.nativeName) return false
        if (regionCode != other.regionCode) return false
        if (cityCodes != other.cityCodes) return false
        if (phoneMask != other.phoneMask) return false

        return true
    }

    // Uses the same seven fields as equals, so objects that compare equal also hash alike; a null
    // nativeName contributes 0.
    override fun hashCode(): Int {
        var result = flagSymbol.hashCode()
        result = 31 * result + commonName.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + (nativeName?.hashCode() ?: 0)
        result = 31 * result + regionCode.hashCode()
        result = 31 * result + cityCodes.hashCode()
        result = 31 * result + phoneMask.hashCode()
        return result
    }

    // Prints only the base fields and leaves the derived values out.
    override fun toString(): String {
        return "CountryInfo(" +
                "flagSymbol=$flagSymbol, " +
                "commonName=$commonName, " +
                "countryCode=$countryCode, " +
                "nativeName=$nativeName, " +
                "regionCode=$regionCode, " +
                "cityCodes=$cityCodes, " +
                "phoneMask=$phoneMask" +
                ")"
    }
}
