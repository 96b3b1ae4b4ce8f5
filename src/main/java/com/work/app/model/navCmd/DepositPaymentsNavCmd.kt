/*
 * Opens the deposit payments screen, which sits in the AUTH zone. Constructor arguments are split
 * into a MainNavCmdBundle for MainNavCmd and a PaymentsScreenBundle fixed to DEPOSIT. createRoute
 * JSON-encodes both into the route, and executeCompose either navigates with it or, when
 * forceOther is set, calls executeWithOtherActivity. An analytics event exists only when a
 * deeplink bundle is given.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.api.model.PaymentDirection
import com.work.app.AppSession
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PaymentsScreenBundle
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.report.AppReport
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickSource
import com.work.app.ui.paymentFlow.PaymentsDestination
import com.work.app.uiCoreCompose.extensions.getActivity
import kotlinx.serialization.builtins.nullable
import java.io.Serializable

/**
 * Most parameters are only forwarded into the MainNavCmdBundle. Headers go to the payments screen
 * bundle, and deeplinkAnalyticsBundle only feeds executeEvents.
 */
class DepositPaymentsNavCmd(
    screen: Screen? = null,
    noAnim: Boolean = false,
    headers: Map<String, String> = emptyMap(),
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(false, true),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI,
    isNotAuthButtonsAllowed: Boolean = false,
    private val deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle? = null,
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim,
        forceOther,
        menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
), Serializable {
    override val zone = NavCmd.Zone.AUTH
    override val uniqueLabel = "Deposit payments list"
    override val flowLabel = "Payments group"

    override val emergencyKey: String
        get() = "deposit"

    override fun createExample() = this

    /**
     * With a deeplink bundle this yields one ClickDepositEvent carrying the current screen and
     * ClickSource.OTHER; without one, the list is empty.
     */
    override val executeEvents: List<AppReport.Event>
        get() = deeplinkAnalyticsBundle?.let {
            listOf(
                ClickDepositEvent(
                    AppSession.currentScreen,
                    ClickSource.OTHER,
                    it,
                )
            )
        } ?: emptyList()

    /**
     * Built once per instance from the constructor headers, and the direction is always DEPOSIT.
     */
    private val paymentsScreenBundle = PaymentsScreenBundle(
        headers = headers,
        paymentDirection = PaymentDirection.DEPOSIT,
    )

    companion object {}

    override val route = "/deposit_payments/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = PaymentsDestination.PaymentsBundle(
            paymentsScreenBundle,
            mainNavCmdBundle,
        )
        // The JSON is Uri-encoded so that characters such as slashes and braces stay inside one
        // path segment of the route.
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                PaymentsDestination.PaymentsBundle.serializer().nullable,
                bundle,
            )
        )
        // Only {screen_bundle} is replaced here. The resulting string, still holding {no_anim}, is
        // passed to withNoAnim together with the noAnim flag.
        return with(NavArgsHelper) { "/deposit_payments/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the bundle passed in at execution time, not from the one given
        // to the constructor.
        if (bundle.forceOther) executeWithOtherActivity(bundle, context.getActivity())
        else with(navHostController) { navigate(route = createRoute(bundle), navOptions) }
    }
}
