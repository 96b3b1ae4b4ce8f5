/*
 * Bundles registration settings: promo aliases, phone settings, terms text and extra settings,
 * serializable through java.io. collatePromoCode turns a typed promo code into its alias target,
 * while equals, hashCode and toString use all four fields through their own equals and hashCode.
 */
package com.work.app.remote.model

import com.work.app.model.textWrapper.TextWrapper
import java.io.Serializable

class RegisterSettings(
    val promoAliases: Map<String, String>,
    val phoneSettings: PhoneSettings,
    val termsAgreementTextForm: TextWrapper,
    val additionalRegisterSettings: AdditionalRegisterSettings
) : Serializable {

    /**
     * Trims the input, then returns the value of the first alias whose key matches it ignoring
     * case, else the trimmed code; with {"WELCOME" to "W100"}, " welcome " gives "W100" and "other
     * " gives "other". If keys differ only by case, map iteration order picks the winner.
     */
    fun collatePromoCode(promoCode: String): String {
        val targetPromoCode = promoCode.trim()
        return promoAliases.entries.firstOrNull {
            it.key.equals(targetPromoCode, true)
        }?.value ?: targetPromoCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterSettings) return false

        if (promoAliases != other.promoAliases) return false
        if (phoneSettings != other.phoneSettings) return false
        if (termsAgreementTextForm != other.termsAgreementTextForm) return false
        if (additionalRegisterSettings != other.additionalRegisterSettings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = promoAliases.hashCode()
        result = 31 * result + phoneSettings.hashCode()
        result = 31 * result + termsAgreementTextForm.hashCode()
        result = 31 * result + additionalRegisterSettings.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegisterSettings(promoAliases=$promoAliases, phoneSettings=$phoneSettings, termsAgreementTextForm=$termsAgreementTextForm, additionalRegisterSettings=$additionalRegisterSettings)"
    }

}
