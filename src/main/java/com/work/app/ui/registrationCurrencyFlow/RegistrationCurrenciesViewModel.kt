/*
 * View model for this flow that adds nothing beyond BaseViewModel.
 */
package com.work.app.ui.registrationCurrencyFlow

import com.work.app.uiCore.BaseViewModel

class RegistrationCurrenciesViewModel : BaseViewModel()
