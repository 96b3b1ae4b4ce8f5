/*
 * Runs a payment flow on IO threads without blocking the caller. The flow blocks the UI through
 * the global loading state and loads the user. It then either routes to login, routes to a
 * blocking account problem, or gets a payment URL and navigates to it. Loading is unblocked before
 * each navigation command is dispatched. Failures inside the flow are turned into an error dialog.
 */
package com.work.app.other

import android.net.Uri
import com.work.api.model.PaymentDirection
import com.work.app.AppSession
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.OpeningFormat
import com.work.app.model.Payment
import com.work.app.model.logger
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.toDepositProblem
import com.work.app.model.toWithdrawalProblem
import com.work.app.report.AppReport
import com.work.app.repository.PaymentsRepository
import com.work.app.repository.UserRepository
import com.work.app.util.currentTimeMillis
import com.work.app.util.isCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PaymentExecutor (
    private val appReport: AppReport,
    private val navCmdPipeline: NavCmdPipeline,
    private val userRepository: UserRepository,
    private val globalBlockLoading: GlobalBlockLoading,
    private val paymentsRepository: PaymentsRepository,
    private val errorMessageHandler: ErrorMessageHandler,
) : CoroutineScope {

    /**
     * The context holds only a dispatcher and no Job, so each launched payment runs with no parent
     * job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Returns at once. sourceDeepLink is used only for the login redirect, and openingFormat only
     * when the payment page opens.
     */
    fun execute(payment: Payment, openingFormat: OpeningFormat, sourceDeepLink: Uri) {
        launch {
            // Any throw in this block, including from getUser or the problem checks, ends in
            // onFailure. The return@launch exits skip the result handling below.
            val result = runCatching {
                globalBlockLoading.block()

                val user = userRepository.getUser()
                if (user == null) {
                    // Waits 500 ms while still blocked, then unblocks and sends the user to login
                    // with the original deep link.
                    delay(500L)
                    globalBlockLoading.unblock()
                    navCmdPipeline.dispatch(LoginNavCmd(sourceDeepLink))
                    return@launch
                }

                run {
                    // The check is picked by direction. A non-null result means the payment can't
                    // go ahead: its events are logged and its own navigation command replaces the
                    // payment.
                    val withLoginPayment = when (payment.paymentDirection) {
                        PaymentDirection.DEPOSIT -> user.toDepositProblem(AppSession.currentScreen)
                        PaymentDirection.WITHDRAWAL -> user.toWithdrawalProblem(AppSession.currentScreen)
                    }
                    if (withLoginPayment != null) {
                        delay(500L)
                        globalBlockLoading.unblock()
                        withLoginPayment.events.forEach(appReport::logEvent)
                        navCmdPipeline.dispatch(withLoginPayment.navCmd)
                        return@launch
                    }
                }

                // The payment request takes at least minExecutionTime, both on success and on failure
                val minExecutionTime = 250L
                // Example: if the URL arrives after 100 ms, the remaining time is 150 ms and the
                // code delays 150 ms. If it takes 300 ms, there is no delay.
                val startedAt = currentTimeMillis()
                try {
                    // A static URL skips submission, but it is still padded to the minimum time.
                    val paymentUrl = payment.staticPaymentUrl ?: paymentsRepository.submitPayment(payment)
                    val elapsed = currentTimeMillis() - startedAt
                    if (elapsed < minExecutionTime) {
                        val remainingTime = minExecutionTime - elapsed
                        logger.logWithTag(
                            message = "delay ${remainingTime}ms, then return",
                            tag = "minExecutionTime",
                        )
                        delay(remainingTime)
                    }
                    paymentUrl
                } catch (error: Throwable) {
                    // Cancellation is rethrown at once without padding. Other errors wait out the
                    // minimum time, then are rethrown so runCatching records a failure.
                    if (error.isCancellation()) throw error
                    val elapsed = currentTimeMillis() - startedAt
                    if (elapsed < minExecutionTime) {
                        val remainingTime = minExecutionTime - elapsed
                        logger.logWithTag(
                            message = "delay ${remainingTime}ms, then throw",
                            tag = "minExecutionTime",
                        )
                        delay(remainingTime)
                    }
                    throw error
                }
            }

            result
                .onSuccess { paymentUrl ->
                    globalBlockLoading.unblock()
                    // Builds the navigation from the payment itself, with no extra headers.
                    navCmdPipeline.dispatch(
                        payment.createNavCmd(
                            url = paymentUrl,
                            headers = emptyMap(),
                            openingFormat = openingFormat,
                        )
                    )
                }
                .onFailure { error ->
                    globalBlockLoading.unblock()
                    // The handler turns the error into a user-facing message shown in a dialog.
                    navCmdPipeline.dispatch(ErrorDialogCmd(errorMessageHandler.toErrorMessage(error)))
                }
        }
    }
}
