/*
 * Builds the list state for country search. A blank query shows every country in its given order.
 * Otherwise a country is kept when any of its phone prefixes starts with the query, or its common
 * or native name contains the query. Matches keep the input order. When nothing matches, a shared
 * error state is returned instead of an empty list.
 */
package com.work.app.ui.selectCountryFlow.impl

import com.work.app.model.CountryInfo
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.selectCountryFlow.SelectCountryContentMapper
import com.work.app.ui.selectCountryFlow.item.SelectCountryItem
import com.work.app.ui.selectCountryFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.util.addPlusPrefix

class SelectCountryContentMapperImpl : SelectCountryContentMapper {

    /**
     * Built once and returned for every search with no match.
     */
    private val errorState = ContentUiState(
      listOf(ErrorItem(buildErrorUiState { }))
    )

    private fun toSelectItem(info: CountryInfo): SelectCountryItem {
        // For example, "Germany" with native "Deutschland" gives "Germany (Deutschland)". When the
        // native name is null or equal to the common name, the label is the common name alone.
        val labelText =
            if (info.commonName != info.nativeName && info.nativeName != null) "${info.commonName} (${info.nativeName})"
            else info.commonName

        return SelectCountryItem(
          countryInfo = info,
          countryName = "${info.flagSymbol} $labelText",
          phoneCountryCode = info.countryCode
        )
    }

    override fun map(query: String, countryInfoList: List<CountryInfo>): ContentUiState {
        if (query.isBlank()) {
            return ContentUiState(
              items = countryInfoList.map(::toSelectItem)
            )
        }

        val filtered = mutableListOf<SelectCountryItem>()

        // Spaces are stripped, and only the phone prefix check uses this form. The name checks use
        // the raw query.
        val preparedNumber = query.addPlusPrefix().replace(" ", "")

        for (country in countryInfoList) {
            val matched = country.phonePrefixList.any { prefix ->
                prefix.startsWith(preparedNumber, ignoreCase = true)
            }

            // The continue statements add each country at most once, even when several checks
            // match.
            if (matched) {
                filtered += toSelectItem(country)
                continue
            }

            if (country.commonName.contains(query, ignoreCase = true)) {
                filtered += toSelectItem(country)
                continue
            }

            val nativeName = country.nativeName
            if (nativeName != null && nativeName.contains(query, ignoreCase = true)) {
                filtered += toSelectItem(country)
            }
        }

        return if (filtered.isEmpty()) {
            errorState
        } else {
            ContentUiState(items = filtered)
        }
    }

}
