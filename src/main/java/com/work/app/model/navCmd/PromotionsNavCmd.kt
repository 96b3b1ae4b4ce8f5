/*
 * Navigates inside the Compose host to the promotions destination, passing an optional starting
 * promo code and the whole MainNavCmdBundle as serialized JSON in the route. The constructor flags
 * become the bundle handed to MainNavCmd. executeCompose calls createRoute with that bundle and
 * navigates with the base class's navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.promotionsFlow.PromotionsDestination.PromotionsBundle
import kotlinx.serialization.builtins.nullable

/**
 * toolbarConfig defaults to ToolbarConfig(false, true), but unlike the popup banner command the
 * caller can override it.
 */
class PromotionsNavCmd(
    private val initialPromoCode: String? = null,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(false, true),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
): MainNavCmd(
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Promotions group"
    override val uniqueLabel: String = "Promotions"
    override val route: String
        get() = "/promotions/{screen_bundle}/{no_anim}"
    override fun createExample(): NavCmd = EXAMPLE
    /**
     * Unlike the popup banner, this bundle carries mainNavCmdBundle itself, so the destination
     * receives every flag, not just noAnim.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = PromotionsBundle(
            initialPromoCode = initialPromoCode,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The nullable serializer writes the bundle as JSON, and Uri.encode makes it a single
        // path-safe segment, so a promo code containing "/" or "?" cannot split or end the path.
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                PromotionsBundle.serializer().nullable,
                bundle
            )
        )
        // The {no_anim} placeholder is still in the string passed to withNoAnim together with the
        // bundle's noAnim value.
        return "/promotions/{screen_bundle}/{no_anim}".replace(
            "{screen_bundle}",
            encodedBundle
        ).withNoAnim(mainNavCmdBundle.noAnim)
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object {
        /**
         * Example with no promo code and every other flag at its default; createExample returns
         * this same instance on each call.
         */
        private val EXAMPLE = PromotionsNavCmd(
            initialPromoCode = null
        )
    }
}
