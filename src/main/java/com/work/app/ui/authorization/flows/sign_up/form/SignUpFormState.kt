/*
 * Immutable snapshot of the sign-up form, replaced through copy on every change.
 */
package com.work.app.ui.authorization.flows.sign_up.form

import com.work.app.model.BetCurrency

data class SignUpFormState(
    val phoneNumber: String,
    val selectedCurrency: BetCurrency,
    val isPromoTextFieldVisible: Boolean,
    val isTCAccepted: Boolean,
    val isCurrencySheetEnabled: Boolean,
    val isLoading: Boolean,
)
