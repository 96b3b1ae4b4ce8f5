/*
 * Contract for the phone-code dialog that exposes a PhoneDialogState, a search text field, and
 * hooks for choosing a country or closing.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

import com.work.app.model.CountryInfo
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface PhoneDialogComponent : StateFullComponent<PhoneDialogState> {

    val searchField: TextFieldContractImpl

    fun selectCountry(countryInfo: CountryInfo)

    fun onDismiss()
}
