/*
 * Pairs a list of countries with the callback to run when one is selected.
 */
package com.work.app.model

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class SelectCountryBundle(
    @Polymorphic
    val onSelect: (CountryInfo) -> Unit,
    val countryInfoList: List<CountryInfo>,
) : java.io.Serializable
