/*
 * Declares the contract the sign-up form screen is drawn from: a StateFlow of SignUpFormState to
 * observe, getters for the currency dialog, registration bundle and promo-code field, and
 * callbacks the UI invokes for toggling, terms consent and submission.
 */
package com.work.app.ui.authorization.flows.sign_up.form

import com.work.app.model.RegistrationBundle
import com.work.app.ui.authorization.components.currencies_dialog.RealCurrencyDialogComponent
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.StateFlow

interface FormSignUpComponent {

    val state: StateFlow<SignUpFormState>

    fun currencyDialog(): RealCurrencyDialogComponent
    fun getRegistrationBundle(): RegistrationBundle
    fun getPromoCodeField(): TextFieldContractImpl

    fun toggleCurrencyDialog()
    fun showPromoTextField()
    fun onTCCheckedStateChange(checked: Boolean)

    fun submitForm()

}
