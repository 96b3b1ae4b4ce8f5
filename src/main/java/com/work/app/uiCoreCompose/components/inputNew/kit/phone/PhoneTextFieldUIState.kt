/*
 * Holds one snapshot of the phone field's rendered state: the error text, the enabled flag, the
 * phone model and the list of countries shown. Two derived flags come from these values. Equality
 * and hashing use only the four constructor values, and the flags follow from them.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.phone

import com.work.app.model.CountryInfo
import com.work.app.model.PhoneModel
import com.work.app.model.textWrapper.TextWrapper

class PhoneTextFieldUIState(
    val errorText: TextWrapper?,
    val isEnabled: Boolean,
    val phoneModel: PhoneModel,
    val displayedCountryInfo: List<CountryInfo>
) {

    /**
     * True only for two or more countries, so an empty list or a single country gives false.
     */
    val hasMultipleCountries = displayedCountryInfo.count() > 1

    val hasError = errorText != null

    /**
     * Value equality lets a StateFlow holding this type skip re-emitting a state equal to the last
     * one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneTextFieldUIState) return false

        if (errorText != other.errorText) return false
        if (isEnabled != other.isEnabled) return false
        if (phoneModel != other.phoneModel) return false
        if (displayedCountryInfo != other.displayedCountryInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorText?.hashCode() ?: 0
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + phoneModel.hashCode()
        result = 31 * result + displayedCountryInfo.hashCode()
        return result
    }

    /**
     * The error appears under the label errorTW, not errorText.
     */
    override fun toString(): String {
        return "PhoneTextFieldUIState(" +
                "errorTW=$errorText, " +
                "isEnabled=$isEnabled, " +
                "phoneModel=$phoneModel, " +
                "displayedCountryInfo=$displayedCountryInfo" +
                ")"
    }
}
