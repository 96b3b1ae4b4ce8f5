/*
 * The row casts its callback to this type to report the tapped country.
 */
package com.work.app.ui.selectCountryFlow.item

import com.work.app.model.CountryInfo
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface SelectCountryItemCallback : FlexibleCallback {
    fun onCountrySelected(countryInfo: CountryInfo)
}
