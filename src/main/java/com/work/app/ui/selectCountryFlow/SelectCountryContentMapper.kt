/*
 * Declares how the search text and country list are turned into the picker's content state.
 */
package com.work.app.ui.selectCountryFlow

import com.work.app.model.CountryInfo
import com.work.app.ui.selectCountryFlow.model.ContentUiState

interface SelectCountryContentMapper {
    fun map(search: String, models: List<CountryInfo>): ContentUiState
}
