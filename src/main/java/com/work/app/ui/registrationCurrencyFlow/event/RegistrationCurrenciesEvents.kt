/*
 * Callback contract for clicks on a currency row in this list.
 */
package com.work.app.ui.registrationCurrencyFlow.event

interface RegistrationCurrenciesEvents {
    fun onCurrencyClick()
}
