/*
 * One-off events from the payment web screen; only HandleCloseMessage is defined.
 */
package com.work.app.ui.paymentWebFlow

sealed interface PaymentsWebScreenEvent {
    data object HandleCloseMessage: PaymentsWebScreenEvent {
    }
}
