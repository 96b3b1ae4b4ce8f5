/*
 * Applies a promo code for a logged-in user and reports the outcome in a dialog. Both entry points
 * pass an Activity to concreteExecute, which returns false if there is none. For a user who is not
 * authorized, it shows a toast instead. Otherwise it launches a coroutine on the IO dispatcher
 * that shows a blocking loader, pauses, calls the promo code repository, hides the loader and then
 * shows either the result dialog or an error dialog. The command's return value is known before
 * the network result.
 */
package com.work.app.model.navCmd

import com.work.app.uiCoreCompose.extensions.findActivity
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.Global
import com.work.app.model.KoinHelper
import com.work.app.model.toCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Команда для применения промокода
 */
class ApplyPromoCodeNavCmd(
    private val promoCode: String
) : AbstractNavCmd(), CoroutineScope {

    override val zone = NavCmd.Zone.AUTH
    override val showType = NavCmd.ShowType.OTHER
    override val flowLabel = "Promotions group"
    override val uniqueLabel = "Apply promoCode"
    /**
     * The context is Dispatchers.IO alone, with no Job, so launched coroutines have no parent and
     * are not tied to any screen's lifetime.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override fun description() = "With promoCode = $promoCode"

    private fun concreteExecute(activity: Activity?): Any {
        activity ?: return false

        // The toast command's own result is returned here, so the caller gets whatever ToastNavCmd
        // reports rather than true.
        if (!KoinHelper.userRepository.isAuthorized()) {
            // Предупреждение для неавторизованных
            return ToastNavCmd(R.string.dialog_promo_code_not_auth_message).executeWithActivity(activity)
        }

        launch {
            // Any throwable from the loader, the delay or the repository call ends in onFailure,
            // and both branches hide the loader before showing a dialog.
            runCatching {
                Global.showBlockLoading()
                delay(300)

                KoinHelper.promoCodeApplierRepository.applyPromoCodeAsync(promoCode)

            }.onSuccess { promoCodeResult ->

                Global.hideBlockLoading()
                ComposeDialogRoutingBridge.showDialogOnLastHost(promoCodeResult.createDialogModel())

            }.onFailure { throwable ->

                Global.hideBlockLoading()
                ComposeDialogRoutingBridge.showDialogOnLastHost(
                    KoinHelper.networkErrorMessageHandler.toErrorMessage(throwable).toCDR()
                )
            }
        }

        // This returns as soon as the coroutine is launched, so true means the request started,
        // not that the code was accepted.
        return true
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any = concreteExecute(context.findActivity())

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute(activity)

    companion object {
        private val EXAMPLE = ApplyPromoCodeNavCmd("TEST-PROMO-CODE")
    }

    override fun createExample(): NavCmd = EXAMPLE
}
