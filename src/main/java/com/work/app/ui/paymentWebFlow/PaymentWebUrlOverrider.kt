/*
 * Declares a class whose only state is a public ActualContextProvider supplied at construction.
 */
package com.work.app.ui.paymentWebFlow

import com.work.app.other.ActualContextProvider

class PaymentWebUrlOverrider(
    val actualContextProvider: ActualContextProvider,
)
