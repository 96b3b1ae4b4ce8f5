/*
 * Acts as the country-pick callback: it records the choice through the dialog component, then
 * closes the sheet and dismisses the dialog in the given scope.
 */
package com.work.app.ui.authorization.shared_components.phone_dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.work.app.model.CountryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class PhoneCodeSelectHandler(
    private val sheetState: SheetState,
    private val phoneDialogComponent: PhoneDialogComponent,
    private val scope: CoroutineScope
): (CountryInfo) -> Unit {

    override fun invoke(info: CountryInfo) {
        phoneDialogComponent.selectCountry(info)
        // hide() suspends until the sheet animation finishes, so onDismiss runs only after the
        // sheet is hidden.
        this.scope.launch {
            sheetState.hide(); phoneDialogComponent.onDismiss()
        }
    }
}
