/*
 * Scrolls the payment content for the view model's direction whenever that direction's favourite
 * payment id changes. The caller-owned lastPaymentId holder keeps the last seen id between calls.
 */
package com.work.app.ui.paymentFlow.impl

import com.work.api.model.PaymentDirection
import com.work.app.model.LocalFavouritePayment
import com.work.app.model.route
import com.work.app.navigation.events.scrollContent
import kotlin.jvm.internal.Ref

internal class FavouritePaymentSync(
    private val viewModel: BasePaymentsViewModel,
    private val lastPaymentId: Ref.ObjectRef<String>
) {

    operator fun invoke(favouritePayment: LocalFavouritePayment) {
        val id = when (viewModel.direction) {
            PaymentDirection.DEPOSIT -> favouritePayment.depositPaymentId
            PaymentDirection.WITHDRAWAL -> favouritePayment.withdrawalPaymentId
        }

        // A repeated call with the same id does nothing, so the content scrolls only once per
        // change.
        if (lastPaymentId.element != id) {
            lastPaymentId.element = id
            scrollContent(viewModel.direction.route)
        }
    }
}
