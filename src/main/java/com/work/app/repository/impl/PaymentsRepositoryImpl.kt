/*
 * Fetches the signed-in user's deposit or withdrawal payment methods from the payment API, maps
 * them to payments and then applies an optional extra filter. It also asks the API to form a
 * payment URL for a chosen payment.
 */
package com.work.app.repository.impl

import com.work.api.BaseApi
import com.work.api.model.PaymentDirection
import com.work.app.mapper.PaymentsMapper
import com.work.app.model.AdditionalPaymentFilter
import com.work.app.model.Payment
import com.work.app.network.ApiScope
import com.work.app.repository.PaymentsRepository
import com.work.app.repository.UserRepository
import com.work.networkext.exceptions.NotAuthException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PaymentsRepositoryImpl(
    private val apiScope: ApiScope,
    private val paymentsMapper: PaymentsMapper,
    private val userRepository: UserRepository,
    private val filter: AdditionalPaymentFilter?
) :
    PaymentsRepository, CoroutineScope {

    /**
     * Coroutines launched with this class as their scope run on the IO dispatcher; the suspend
     * functions below keep the caller's context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override suspend fun submitPayment(payment: Payment) =
        apiScope.baseProvider.getApi().paymentApi.formPaymentUrl(
            payment.paymentId,
            payment.paymentDirection
        )

    /**
     * A logged-in user is required: a null from getUser throws NotAuthException before any API
     * call is made.
     */
    suspend fun getPayments(paymentDirection: PaymentDirection) =
        (userRepository.getUser() ?: throw NotAuthException()).let { user ->
            val paymentApi = apiScope.baseProvider.getApi().paymentApi
            val paymentInfoResponseList =
                when (paymentDirection) {
                    PaymentDirection.DEPOSIT -> paymentApi.getDepositMethods()
                    PaymentDirection.WITHDRAWAL -> paymentApi.getWithdrawMethods()
                }
            // The mapper gets the user and direction with the raw response; filtering only runs on
            // the mapped result.
            paymentsMapper.mapPayments(
                user,
                paymentInfoResponseList,
                paymentDirection
            )
        }.run {
            // The optional filter may return null, in which case the unfiltered list is kept
            filter?.filter(this) ?: this
        }

}
