/*
 * Defines the navigation destination for the payments screen, built from a bundle that carries the
 * main navigation settings and a payment direction. The direction drives the saved type argument,
 * the route and the title, deposit or withdrawal. Content draws the base content, hooks the view
 * model to the lifecycle, then draws the payments content with the view model as its contract and
 * this destination as top bar listener.
 */
package com.work.app.ui.paymentFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleStartEffect
import com.olimp.app.R
import com.work.api.model.PaymentDirection
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PaymentsScreenBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.route
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.paymentFlow.impl.PaymentsContent
import com.work.app.ui.paymentFlow.impl.PaymentsViewModel
import com.work.app.ui.paymentFlow.model.PaymentsConstants
import java.io.Serializable

class PaymentsDestination(
  val bundle: PaymentsBundle,
) : NavigationDestination<PaymentsViewModel>() {

  override val screen: Screen = PaymentsConstants.initiatePaymentsScreen
  override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

  /**
   * Saves the direction's enum name in lower case, so DEPOSIT is stored as "deposit".
   */
  override fun savedArguments(): Map<String, Serializable> =
    mapOf(
        "type" to bundle.paymentBundle.paymentDirection.name.lowercase()
    )

  @kotlinx.serialization.Serializable
  data class PaymentsBundle(
    val paymentBundle: PaymentsScreenBundle,
    val mainNavCmdBundle: MainNavCmdBundle
  )

  @Composable
  override fun Content(
    viewModel: PaymentsViewModel,
    modifier: Modifier
  ) {

    BaseContent(viewModel, modifier)

    // Calls onViewCreated on every lifecycle start, not only the first, and again when the view
    // model instance changes. The stop callback does nothing.
    LifecycleStartEffect(
        key1 = viewModel,
        effects = {
          viewModel.onViewCreated()
          onStopOrDispose { }
        }
    )

    PaymentsContent(
        route = bundle.paymentBundle.paymentDirection.route,
        title = when (bundle.paymentBundle.paymentDirection) {
          PaymentDirection.DEPOSIT -> stringResource(R.string.payments_title_deposit)
          PaymentDirection.WITHDRAWAL -> stringResource(R.string.payments_title_withdrawal)
        },
        modifier = modifier,
        topBarListener = this,
        paymentsContract = viewModel,
        toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
        topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
    )
  }
}
