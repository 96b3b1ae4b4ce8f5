/*
 * Immutable snapshot of the country entries the dialog currently lists after search filtering.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

import androidx.compose.runtime.Immutable
import com.work.app.model.CountryInfo

@Immutable
data class PhoneDialogState(
    val phoneCodes: List<CountryInfo>
) {
    companion object {

    }
}
