/*
 * Navigation command for showing a withdrawal URL. It puts the Payment's direction, app info and
 * redirect lists, plus the headers, into a PaymentWebBundle that createRoute serializes and
 * percent-encodes into the route. Both execute paths fetch the user first: no user means no
 * action, and a withdrawal problem is run through executeAndSend. Otherwise a
 * WebDisplayTypeResolver chooses how the URL is displayed. Only its whenWebView callback leads to
 * this command's own screen, through Compose navigation or through the base-class activity path.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.api.model.PaymentDirection
import com.work.app.model.ExecuteParams
import com.work.app.model.FDefaults
import com.work.app.model.Global
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.KoinHelper
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Payment
import com.work.app.model.PaymentScreenBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.executeAndSend
import com.work.app.model.toUserProblemsBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.other.WebDisplayTypeResolver
import com.work.app.ui.paymentWebFlow.PaymentWebDestination
import com.work.app.uiCoreCompose.extensions.findActivity
import kotlinx.serialization.builtins.nullable

class WithdrawalWebNavCmd(
  private val url: String,
  private val payment: Payment,
  noAnim: Boolean = false,
  forceOther: Boolean = false,
  menuItemKey: String? = null,
  fromBackStack: Boolean = false,
  toolbarConfig: ToolbarConfig = ToolbarConfig(true, true, true),
  headers: Map<String, String>,
  scrollIfCurrent: Boolean = false,
  bottomMenuEntry: String? = null,
  isCouponAllowed: Boolean = false,
  isNotAuthButtonsAllowed: Boolean = false,
  hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI,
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
  override val uniqueLabel = "Withdrawal Web screen"

  /**
   * Same template literal as in createRoute, which fills {screen_bundle} and passes {no_anim} to
   * withNoAnim, so the two must stay identical.
   */
  override val route = "/payment_web/{screen_bundle}/{no_anim}"
  override val zone: Zone = Zone.AUTH
  override val emergencyKey: String = "withdrawal"

  companion object {
     /**
      * One shared sample returned by every createExample call. It is built from the default
      * payment with the direction forced to WITHDRAWAL and empty headers, and its url only fills
      * the required parameter.
      */
     private val EXAMPLE = WithdrawalWebNavCmd(
      url = "https://google.com/",
      headers = emptyMap(),
      payment = FDefaults.payment.copy(paymentDirection = PaymentDirection.WITHDRAWAL)
    )
  }


  /**
   * Built once when the command is constructed, so the route always carries the url, headers and
   * payment fields given at that time. Unlike the payments list command, the direction here comes
   * from payment rather than being forced.
   */
  private val paymentScreenBundle =
    PaymentScreenBundle(
      url = url,
      headers = headers,
      paymentDirection = payment.paymentDirection,
      paymentAppInfoList = payment.paymentAppInfoList,
      paymentRedirectInfoList = payment.redirectInfoList
    )

  override fun createExample(): NavCmd = EXAMPLE

  override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
    return with(NavArgsHelper) {
      // Takes mainNavCmdBundle first and the screen bundle second, the reverse order of the
      // payments list command's bundle.
      val routeBundle = PaymentWebDestination.PaymentWebBundle(mainNavCmdBundle, paymentScreenBundle)
      // Percent-encoding keeps the JSON inside a single path segment, including its quotes and
      // braces and any slashes that come from the url.
      val screenBundle = Uri.encode(
        json.encodeToString(
          PaymentWebDestination.PaymentWebBundle.serializer().nullable,
          routeBundle
        )
      )
      "/payment_web/{screen_bundle}/{no_anim}"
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
    // With no user nothing runs, not even the resolver. With a withdrawal problem, that problem is
    // handled in place of showing the URL.
    userRepository.getUser()?.let { user ->
      user.toUserProblemsBundle().withdrawalProblem?.let { item ->
        item.executeAndSend(args = args, activity = context.findActivity())
      } ?: run {
        // The resolver decides how the URL is shown for payment.webDisplayType. whenWebView ignores
        // its two arguments and opens this route. onResolved is empty, so a miss leaves the user
        // where they are. The blocking loader is shown and hidden through onLoadingStarted and
        // onLoadingFinished.
        WebDisplayTypeResolver(
          whenWebView = { _, _ -> navHostController.navigate(createRoute(bundle), navOptions) },
          urlTransformer = KoinHelper.urlTransformer,
          params = ExecuteParams.ViaCompose(
            args = args,
            context = context,
            navHostController = navHostController
          )
        ).resolve(
          url = url,
          onResolved = {},
          webDisplayType = payment.webDisplayType,
          onLoadingStarted = { Global.showBlockLoading() },
          onLoadingFinished = { Global.hideBlockLoading() },
          forceResolveViaChooser = false,
        )
      }
    }
  }

  override fun executeWithOtherActivity(bundle: MainNavCmdBundle, activity: Activity) {
    userRepository.getUser()?.let { user ->
      user.toUserProblemsBundle().withdrawalProblem?.let { item ->
        item.executeAndSend(activity = activity)
      } ?: run {
        // Same resolution as the Compose path, except that the WebView case defers to the base
        // class's activity start. The params carry an empty args map because this path receives no
        // arguments.
        WebDisplayTypeResolver(
          whenWebView = { _, _ -> super.executeWithOtherActivity(bundle, activity) },
          urlTransformer = KoinHelper.urlTransformer,
          params = ExecuteParams.ViaActivity(args = emptyMap(), activity = activity)
        ).resolve(
          url = url,
          onResolved = {},
          webDisplayType = payment.webDisplayType,
          onLoadingStarted = { Global.showBlockLoading() },
          onLoadingFinished = { Global.hideBlockLoading() },
          forceResolveViaChooser = false,
        )
      }
    }
  }
}
