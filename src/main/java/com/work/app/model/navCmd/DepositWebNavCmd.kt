/*
 * Builds the navigation command for the deposit web screen. At construction it packs the URL,
 * headers and payment data into a PaymentScreenBundle. On execution it hands the URL and
 * payment.webDisplayType to WebDisplayTypeResolver, and only the resolver's web-view callback
 * navigates. The Compose path navigates to a route that carries the bundle serialized as JSON. The
 * activity path falls back to MainNavCmd's own executeWithOtherActivity. Block loading is shown
 * and hidden through Global callbacks, and a ClickDepositEvent is reported only when deeplink
 * analytics are supplied.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.navigation.NavHostController

import com.work.app.AppSession
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.ExecuteParams
import com.work.app.model.FDefaults
import com.work.app.model.Global
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.KoinHelper
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Payment
import com.work.app.model.PaymentScreenBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.logger
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.other.WebDisplayTypeResolver
import com.work.app.report.AppReport
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickSource
import com.work.app.ui.paymentWebFlow.PaymentWebDestination

import kotlinx.serialization.builtins.nullable

/**
 * Every constructor parameter except url, payment, headers and deeplinkAnalyticsBundle goes only
 * into the parent's MainNavCmdBundle; headers go only into paymentScreenBundle.
 */
class DepositWebNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true, true),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    headers: Map<String, String> = emptyMap(),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI,
    private val url: String,
    private val payment: Payment,
    private val deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle? = null,
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {

    /**
     * Built once per instance, so every route from this command carries the same URL, headers,
     * payment direction, app info list and redirect info list, whatever MainNavCmdBundle is later
     * passed in.
     */
    private val paymentScreenBundle = PaymentScreenBundle(
        url = this.url,
        headers = headers,
        paymentDirection = payment.paymentDirection,
        paymentAppInfoList = payment.paymentAppInfoList,
        paymentRedirectInfoList = payment.redirectInfoList,
    )

    override val flowLabel = "Payments group"
    override val zone = NavCmd.Zone.AUTH
    override val uniqueLabel = "Deposit Web screen"
    /**
     * createRoute fills only {screen_bundle} itself; the {no_anim} segment is left to
     * NavArgsHelper.withNoAnim.
     */
    override val route: String
        get() = "/payment_web/{screen_bundle}/{no_anim}"

    override fun createExample() = EXAMPLE

    /**
     * Joins the caller's MainNavCmdBundle with paymentScreenBundle into one PaymentWebBundle, so
     * the destination receives both in a single path argument.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = PaymentWebDestination.PaymentWebBundle(
            mainNavCmdBundle = mainNavCmdBundle,
            paymentScreenBundle = paymentScreenBundle,
        )
        // Encodes with NavArgsHelper.json through the nullable form of the serializer, so the same
        // serializer form is needed when the argument is decoded.
        val bundleJSON = NavArgsHelper.json.encodeToString(
            PaymentWebDestination.PaymentWebBundle.serializer().nullable,
            bundle,
        )

        // Uri.encode keeps JSON characters from breaking the path segment; for example {"a":"/x"}
        // becomes %7B%22a%22%3A%22%2Fx%22%7D. The finished route is also logged under
        // PAYMENTS_DEBUG_TAG.
        return with(NavArgsHelper) { route.replace("{screen_bundle}", Uri.encode(bundleJSON)).withNoAnim(mainNavCmdBundle.noAnim) }.also { logger.log("Route created: $it", "PAYMENTS_DEBUG_TAG") }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val params = ExecuteParams.ViaCompose(args, context, navHostController)

        // The whenWebView lambda ignores both of its arguments and builds the route from the
        // bundle passed to executeCompose, not from the constructor values.
        WebDisplayTypeResolver(
            params = params,
            whenWebView = { _, _ -> navHostController.navigate(createRoute(bundle), navOptions) },
            urlTransformer = KoinHelper.urlTransformer,
        ).resolve(
            url,
            {},
            payment.webDisplayType,
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            false,
        )
    }

    override fun executeWithOtherActivity(
        bundle: MainNavCmdBundle,
        activity: Activity
    ) {
        // The activity path gets no navigation args; only the activity is passed on to the
        // resolver.
        val params = ExecuteParams.ViaActivity(emptyMap(), activity)

        WebDisplayTypeResolver(
            params = params,
            whenWebView = { _, _ -> super.executeWithOtherActivity(bundle, activity) },
            urlTransformer = KoinHelper.urlTransformer,
        ).resolve(
            url,
            {},
            payment.webDisplayType,
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            false,
        )
    }

    override val emergencyKey: String
        get() = "deposit"

    /**
     * Recomputed on each read, so AppSession.currentScreen is taken when the events are requested;
     * without deeplinkAnalyticsBundle the list is empty.
     */
    override val executeEvents: List<AppReport.Event>
        get() = deeplinkAnalyticsBundle?.let {
            listOf(
                ClickDepositEvent(
                    AppSession.currentScreen, ClickSource.OTHER, it
                )
            )
        } ?: listOf()

    companion object {
        // Sample instance returned by createExample, using FDefaults.payment and a fixed URL.
        private val EXAMPLE = DepositWebNavCmd(
            url = "https://google.com/",
            payment = FDefaults.payment,
            headers = emptyMap(),
        )
    }
}
