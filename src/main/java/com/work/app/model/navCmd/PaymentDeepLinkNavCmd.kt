/*
 * Resolves a payment that arrived through a deep link by passing the payment, its opening format
 * and the source Uri to the executor returned by PaymentsKoinHelper. The command itself does not
 * navigate; both execute entry points ignore their inputs and call concreteExecute. It reports
 * true once execute returns, whatever the executor did.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.FDefaults
import com.work.app.model.OpeningFormat
import com.work.app.model.Payment
import com.work.app.model.PaymentsKoinHelper

/**
 * Data class, so equality covers the payment, the opening format and the Uri together.
 */
data class PaymentDeepLinkNavCmd(
    private val payment: Payment,
    private val openingFormat: OpeningFormat,
    private val sourceDeepLink: Uri,
) : AbstractNavCmd() {

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return concreteExecute()
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute()
    }

    override val showType: NavCmd.ShowType
        get() = NavCmd.ShowType.OTHER

    override val flowLabel: String
        get() = "Payments group"

    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.AUTH

    override val uniqueLabel: String
        get() = "Resolve payment from deep-link"

    private fun concreteExecute(): Boolean{
        // The executor is looked up again on every run, not held by the command.
        PaymentsKoinHelper.getPaymentExecutor().execute(payment, openingFormat, sourceDeepLink)
        return true
    }

    companion object {
        /**
         * Sample command pairing FDefaults.payment with FORCE_OTHER and a fixed parsed Uri.
         */
        private val EXAMPLE = PaymentDeepLinkNavCmd(
            payment = FDefaults.payment,
            openingFormat = OpeningFormat.FORCE_OTHER,
            sourceDeepLink = Uri.parse("https://google.com/")
        )
    }
}
