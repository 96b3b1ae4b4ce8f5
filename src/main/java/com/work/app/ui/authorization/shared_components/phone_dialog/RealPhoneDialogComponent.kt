/*
 * Implements the phone dialog component: it keeps the full country list, watches the search
 * field's text, and republishes a filtered list as state. Typing is debounced by 500 ms. Each
 * country is then kept if one of its phone prefixes starts with the normalized query, or if either
 * of its names contains the raw query. Selection and dismissal are passed straight to the
 * constructor callbacks.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

import com.arkivanov.decompose.ComponentContext
import com.work.app.model.CountryInfo
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.util.addPlusPrefix
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class RealPhoneDialogComponent(
    componentContext: ComponentContext,
    countriesList: List<CountryInfo>,
    dismissComponent: () -> Unit,
    selectPhoneCode: (CountryInfo) -> Unit,
) : BaseComponent(componentContext), PhoneDialogComponent {

    private val onDismissCallback = dismissComponent

    private val onCountrySelectedCallback = selectPhoneCode

    /**
     * Starts empty until the search flow's first value passes the debounce.
     */
    private val mutableState = MutableStateFlow(PhoneDialogState(emptyList()))
    override val state: StateFlow<PhoneDialogState> = mutableState

    override val searchField: TextFieldContractImpl = TextFieldContractImpl(scope)

    private val countries: ImmutableList<CountryInfo> = countriesList.toImmutableList()

    init {
        // The collection runs in the component's scope for as long as that scope lives.
        searchField.textValue
            .debounce(500)
            .onEach { filter ->
                val list = if (filter.isBlank()) countries else {
                    // Prefix matching uses the query after addPlusPrefix with spaces removed,
                    // while the name checks below use the unchanged query.
                    val preparedFilter = filter.addPlusPrefix().replace(" ", "")
                    val filteredList = mutableListOf<CountryInfo>()
                    for (countryInfo in countries) {
                        // when stops at the first matching branch, so a country that matches in
                        // several ways is added only once. All checks ignore case, and the result
                        // keeps the source list's order.
                        when {
                            countryInfo.phonePrefixList.any { it.startsWith(preparedFilter, true)} -> {
                                filteredList.add(countryInfo)
                            }

                            countryInfo.commonName.contains(filter, true) -> {
                                filteredList.add(countryInfo)
                            }

                            countryInfo.nativeName?.contains(filter, true) == true -> {
                                filteredList.add(countryInfo)
                            }
                        }
                    }
                    filteredList
                }

                mutableState.update {
                    it.copy(phoneCodes = list)
                }
            }.launchIn(scope)

    }

    override fun selectCountry(countryInfo: CountryInfo) {
        onCountrySelectedCallback.invoke(countryInfo)
    }

    override fun onDismiss() {
        onDismissCallback.invoke()
    }

}
