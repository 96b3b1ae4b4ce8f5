/*
 * Navigation command that opens the withdrawal payments list on top of MainNavCmd, with a default
 * toolbar that hides the bottom menu. createRoute serializes a PaymentsBundle into the route; the
 * bundle pairs this instance's withdrawal-direction screen bundle with the caller's
 * MainNavCmdBundle. Both execute paths fetch the user first. With no user nothing happens, and a
 * pending withdrawal problem is handed to executeAndSend; otherwise navigation proceeds.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.api.model.PaymentDirection
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PaymentsScreenBundle
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.model.executeAndSend
import com.work.app.model.toUserProblemsBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.ui.paymentFlow.PaymentsDestination
import kotlinx.serialization.builtins.nullable

class WithdrawalPaymentsNavCmd(
  screen: Screen? = null,
  noAnim: Boolean = false,
  forceOther: Boolean = false,
  menuItemKey: String? = null,
  fromBackStack: Boolean = false,
  scrollIfCurrent: Boolean = false,
  bottomMenuEntry: String? = null,
  isCouponAllowed: Boolean = false,
  isNotAuthButtonsAllowed: Boolean = false,
  headers: Map<String, String> = emptyMap(),
  hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI,
  toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
) : MainNavCmd(
  mainNavCmdBundle = MainNavCmdBundle(
    noAnim = noAnim,
    forceOther = forceOther,
    menuItemKey = menuItemKey,
    fromBackStack = fromBackStack,
    toolbarConfig = toolbarConfig,
    scrollIfCurrent = scrollIfCurrent,
    bottomMenuEntry = bottomMenuEntry,
    isCouponAllowed = isCouponAllowed,
    hideOrdinarStrategy = hideOrdinarStrategy,
    isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
  )
) {

  override val flowLabel = "Payments group"
  override val uniqueLabel = "Withdrawal payments list"

  /**
   * Template with two placeholders. createRoute repeats the same literal, fills {screen_bundle}
   * itself and leaves {no_anim} to withNoAnim, so both strings must change together.
   */
  override val route = "/withdrawal_payments/{screen_bundle}/{no_anim}"
  override val zone: Zone = Zone.AUTH
  override val emergencyKey: String = "withdrawal"

  /**
   * Returns the instance itself as its example, with no separate sample kept in the companion.
   */
  override fun createExample(): NavCmd = this

  /**
   * Built once per instance from the constructor headers. The direction is fixed to WITHDRAWAL
   * whatever screen or flags were passed.
   */
  private val paymentsScreenBundle = PaymentsScreenBundle(headers, PaymentDirection.WITHDRAWAL)

  override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
    return with(NavArgsHelper) {
      val routeBundle = PaymentsDestination.PaymentsBundle(paymentsScreenBundle, mainNavCmdBundle)
      // The JSON is percent-encoded so it fits in one path segment. For instance {"a":1} becomes
      // %7B%22a%22%3A1%7D, so braces, quotes or slashes in the JSON cannot split the route or
      // clash with its placeholders.
      val screenBundle = Uri.encode(
        json.encodeToString(
          PaymentsDestination.PaymentsBundle.serializer().nullable,
          routeBundle
        )
      )
      "/withdrawal_payments/{screen_bundle}/{no_anim}"
        .replace("{screen_bundle}", screenBundle, false)
        .withNoAnim(mainNavCmdBundle.noAnim)
    }
  }

  override fun executeCompose(
    context: Context,
    args: Map<String, Any?>,
    bundle: MainNavCmdBundle,
    navHostController: NavHostController
  ) {
    // A null user ends the call with no navigation and no problem handling. When the user has a
    // withdrawal problem, it is executed against the activity found from the context instead of
    // navigating.
    userRepository.getUser()?.let { user ->
      user.toUserProblemsBundle().withdrawalProblem?.let { item ->
        item.executeAndSend(args = args, activity = context.findActivity())
      } ?: run {
        navHostController.navigate(createRoute(bundle), navOptions)
      }
    }
  }

  override fun executeWithOtherActivity(bundle: MainNavCmdBundle, activity: Activity) {
    userRepository.getUser()?.let { user ->
      user.toUserProblemsBundle().withdrawalProblem?.let { item ->
        item.executeAndSend(activity = activity)
      } ?: run {
        // Falls back to the base-class behaviour for starting from another activity.
        super.executeWithOtherActivity(bundle, activity)
      }
    }
  }

  companion object
}
