/*
 * Builds a PaymentsRequest from a string argument plus the payment API's device token and current
 * language code, and both type branches build it the same way.
 */
package app.lambdas2

import com.work.api.impl.PaymentApiImpl
import com.work.api.request.PaymentsRequest

class PaymentsRequestFactory(private val paymentApi: PaymentApiImpl, private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (this.type) {
        0 -> PaymentsRequest(
            p1 as String, paymentApi.deviceToken, paymentApi.currentLanguageCode.get()
        )
        else -> PaymentsRequest(
            p1 as String, paymentApi.deviceToken, paymentApi.currentLanguageCode.get()
        )
    }
}
