/*
 * Holds two screen identifiers for payments: a predefined one and one built from a string.
 */
package com.work.app.ui.paymentFlow.model

import com.work.app.model.Screen

object PaymentsConstants {
    val initiatePaymentsScreen = Screen.INITIATE_PAYMENTS
    val paymentScreen = Screen("fbromoney")
}
