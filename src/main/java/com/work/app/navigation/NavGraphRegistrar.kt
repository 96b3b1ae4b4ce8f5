/*
 * Builds the app's navigation graph. NavGraphRegistrar is a function object: invoking it on a
 * NavGraphBuilder registers a splash route, two destination groups from subGraphs, and a long flat
 * list of screen routes, each bound to a content lambda. The context and controller given to the
 * constructor go to the splash content and to both groups. All other routes share one path shape
 * with two placeholders, screen_bundle and no_anim, whose argument definitions come from
 * navArguments(). Most screen lambdas receive only the back stack entry.
 */
package com.work.app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.work.app.navigation.subGraphs.AppearanceSettingsScreenLambda
import com.work.app.navigation.subGraphs.BetSettingsComposable
import com.work.app.navigation.subGraphs.ChangePasswordDestinationLambda
import com.work.app.navigation.subGraphs.CoefficientsSettingsScreenLambda
import com.work.app.navigation.subGraphs.EmailChangeComposable
import com.work.app.navigation.subGraphs.EmailSettingsDestinationLambda
import com.work.app.navigation.subGraphs.FastBetSettingsDestinationLambda
import com.work.app.navigation.subGraphs.LanguageSettingsComposable
import com.work.app.navigation.subGraphs.ProxySettingsDestinationLambda
import com.work.app.navigation.subGraphs.SecuritySettingsComposable
import com.work.app.navigation.subGraphs.SettingsComposable
import com.work.app.navigation.subGraphs.primaryDestinationsGroup
import com.work.app.navigation.subGraphs.secretDestinationsGroup
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * Implementing (NavGraphBuilder) -> Unit lets an instance be passed wherever a builder function
 * over NavGraphBuilder is expected, such as a NavHost's graph builder. Nothing is registered until
 * invoke runs.
 */
class NavGraphRegistrar(
    private val context: Context,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call adds every route below to the given builder. Calling it twice on one builder
     * registers each route a second time.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The local copy shadows the property, so the splash lambda and both groups below read
        // this local rather than the field. It holds the same controller either way.
        val navController = navController
        // The splash route is the only one here with no placeholders and no arguments list. Its
        // content is built by SetupNavigationContent from the context and controller, then invoked
        // with the AnimatedContentScope receiver (this) and the back stack entry (it).
        navGraphBuilder.composable(route = "splash_destination") { SetupNavigationContent(context, navController)(this, it) }
        // The primary group is registered through an extension on the same builder. It receives
        // the controller but not the context.
        navGraphBuilder.primaryDestinationsGroup(navController)
        // Inside with, the settings instance becomes the receiver, so invoke(it) calls that
        // instance with the back stack entry. The surrounding AnimatedContentScope is shadowed and
        // not passed on. The same pattern repeats for the email-change, language, security and bet
        // settings routes.
        navGraphBuilder.composable(
            route = "/all_settings/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { with(SettingsComposable.instance) { invoke(it) } }
        )
        // Lambda-style destinations such as this one are called directly with the back stack
        // entry. Only the entry reaches the screen, not the animation scope.
        navGraphBuilder.composable(
            route = "/appearance_settings/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { AppearanceSettingsScreenLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_email/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { EmailSettingsDestinationLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_email_change/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { with(EmailChangeComposable.instance) { invoke(it) } }
        )
        navGraphBuilder.composable(
            route = "/settings_language/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { with(LanguageSettingsComposable.instance) { invoke(it) } }
        )
        navGraphBuilder.composable(
            route = "/settings_proxy/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ProxySettingsDestinationLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_security/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { with(SecuritySettingsComposable.instance) { invoke(it) } }
        )
        navGraphBuilder.composable(
            route = "/settings_change_password/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ChangePasswordDestinationLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_bet/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { with(BetSettingsComposable.instance) { invoke(it) } }
        )
        navGraphBuilder.composable(
            route = "/settings_fast_bet/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FastBetSettingsDestinationLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_coefficients/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { CoefficientsSettingsScreenLambda(it) }
        )
        // Like the primary group, the secret group is added to this same builder and gets only the
        // controller.
        navGraphBuilder.secretDestinationsGroup(navController)
        // ComposeNavigation1 to ComposeNavigation5 differ from most screens here: each is passed
        // both the AnimatedContentScope receiver and the back stack entry. Their numbers do not
        // follow route order; ComposeNavigation4 is used for special_offers further down.
        navGraphBuilder.composable(
            route = "/champ_matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavigation1(this, it) }
        )
        navGraphBuilder.composable(
            route = "/configure_sports/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavigation2(this, it) }
        )
        navGraphBuilder.composable(
            route = "/match_results/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavigation3(this, it) }
        )
        navGraphBuilder.composable(
            route = "/match/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavigation5(this, it) }
        )
        navGraphBuilder.composable(
            route = "/search_matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { SearchMatchesComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/promotions/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { PromotionsComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/webView/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { WebViewComposable(it) }
        )
        // With enterTransition and exitTransition set to null, this route falls back to whatever
        // transitions the hosting NavHost defines. popEnterTransition is not given, so it defaults
        // to the null enter value. popExitTransition is ExitTransition.None, so this screen
        // vanishes at once when popped instead of animating out.
        navGraphBuilder.composable(
            route = "/sport_games_tv/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            enterTransition = null,
            exitTransition = null,
            popExitTransition = { ExitTransition.None },
            content = { ComposeNavSportGamesTvLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/favourite_matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavFavouritesLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/special_offers/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavigation4(this, it) }
        )
        navGraphBuilder.composable(
            route = "/notifications/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { NotificationsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/notification_read/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { NotificationReadComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/about_version/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { AboutVersionComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/bonus_info/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavBonusInfoLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/email_confirm/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ComposeNavEmailConfirmLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/email_new/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { EmailNewScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { MatchesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/update_description/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { UpdateDescriptionScreen(it) }
        )
        // slideInVertically's offset lambda returns the full height, so the banner starts one full
        // height below its place and rises into view over 250 ms. For example, a 600 px banner
        // starts at offset 600 and ends at 0. The exit lambda moves it back down by its full
        // height. Pop transitions are not set, so they default to these two, and going back also
        // slides the banner downward.
        navGraphBuilder.composable(
            route = "/popup_banner/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            enterTransition = { slideInVertically(tween(250)) { it } },
            exitTransition = { slideOutVertically(tween(250)) { it } },
            content = { ComposePopupBannerLambda(it) }
        )
        navGraphBuilder.composable(
            route = "/oddin/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { OddinScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/twain_sport/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { TwainSportComposableContent(it) }
        )
        navGraphBuilder.composable(
            route = "/all_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { allGamesComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/fan_battle/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { fanBattleComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/fantasy_sport/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FantasySportComposableContent(it) }
        )
        navGraphBuilder.composable(
            route = "/live_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { LiveGamesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/web_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { webGamesComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/web_game/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { webGameComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/profile/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { profileComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/bet_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { betGamesComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/casino/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { casinoComposable(it) }
        )
        // Deposit and withdrawal share the payments theme but are drawn by different functions.
        // This route uses PaymentsComposableContent, while the withdrawal route uses
        // paymentsComposable.
        navGraphBuilder.composable(
            route = "/deposit_payments/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { PaymentsComposableContent(it) }
        )
        navGraphBuilder.composable(
            route = "/withdrawal_payments/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { paymentsComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/rules/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { RulesComposableContent(it) }
        )
        navGraphBuilder.composable(
            route = "/payment_web/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            // The route is registered twice, as in the app; the second registration replaces this one.
            content = { paymentWebComposable(it) }
        )
        navGraphBuilder.composable(
            route = "/payment_web/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { paymentWebComposable(it) }
        )
        // This is the last registration in invoke. Any route added to the app needs its own
        // composable call in this method, using the same two-placeholder path shape if it should
        // take screen_bundle and no_anim.
        navGraphBuilder.composable(
            route = "/f_bro_money/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FBroMoneyComposableContent(it) }
        )
    }
}
