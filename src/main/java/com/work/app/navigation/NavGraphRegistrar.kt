package com.work.app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.work.app.navigation.subGraphs.addPrimaryDestinations
import com.work.app.navigation.subGraphs.addSecretDestinations
import app.ui.defaults.NavigationTransitionLambda

/**
 * Adds every app destination to one NavGraphBuilder. Apart from splash, each route has two
 * required path segments, screen_bundle and no_anim, declared by navArguments(). A navigate call
 * must fill both segments or the route will not match.
 */
class NavGraphRegistrar(
    private val context: Context,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The composable lambdas below capture this local value instead of reading the property
        // through the registrar.
        val navController = navController
        // Splash is the only entry registered without arguments, so it is reached by its bare
        // route string.
        navGraphBuilder.composable(route = "splash_destination") { splashScreen(context, navController) }
        // Primary sub-graph destinations are registered on the same builder and controller as the
        // entries below, so their routes share one graph.
        navGraphBuilder.addPrimaryDestinations(navController)
        // Each screen receives the NavBackStackEntry as it. Both path arguments travel in that
        // entry, not as separate parameters.
        navGraphBuilder.composable(
            route = "/all_settings/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { AllSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/appearance_settings/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { AppearanceSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_email/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { EmailSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_email_change/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { EmailChangeSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_language/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { LanguageSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_proxy/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ProxySettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_security/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { SecuritySettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_change_password/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ChangePasswordScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_bet/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { BetSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_fast_bet/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FastBetSettingsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/settings_coefficients/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { CoefficientsSettingsScreen(it) }
        )
        // Secret sub-graph destinations are added here, also through the same builder and
        // controller.
        navGraphBuilder.addSecretDestinations(navController)
        navGraphBuilder.composable(
            route = "/champ_matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ChampMatchesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/configure_sports/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ConfigureSportsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/match_results/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { MatchResultsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/match/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { MatchScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/search_matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { SearchMatchesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/promotions/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { PromotionsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/webView/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { WebViewScreen(it) }
        )
        // A null enter or exit transition falls back to the NavHost defaults. Only leaving by pop
        // uses a transition of its own here, and pop enter stays at the default.
        navGraphBuilder.composable(
            route = "/sport_games_tv/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            enterTransition = null,
            exitTransition = null,
            popExitTransition = NavigationTransitionLambda(21),
            content = { SportGamesTvScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/favourite_matches/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FavouriteMatchesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/special_offers/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { SpecialOffersScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/notifications/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { NotificationsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/notification_read/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { NotificationReadScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/about_version/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { AboutVersionScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/bonus_info/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { BonusInfoScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/email_confirm/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { EmailConfirmScreen(it) }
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
        // Only enter and exit are overridden for the popup banner. Both pop transitions keep the
        // NavHost defaults.
        navGraphBuilder.composable(
            route = "/popup_banner/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            enterTransition = NavigationTransitionLambda(22),
            exitTransition = NavigationTransitionLambda(23),
            content = { PopupBannerScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/oddin/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { OddinScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/twain_sport/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { TwainSportScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/all_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { AllGamesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/fan_battle/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FanBattleScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/fantasy_sport/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FantasySportScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/live_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { LiveGamesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/web_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { WebGamesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/web_game/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { WebGameScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/profile/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { ProfileScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/bet_games/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { BetGamesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/casino/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { CasinoScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/deposit_payments/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { DepositPaymentsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/withdrawal_payments/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { WithdrawalPaymentsScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/rules/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { RulesScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/payment_web/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { PaymentUrlScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/payment_web/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { PaymentWebViewScreen(it) }
        )
        navGraphBuilder.composable(
            route = "/f_bro_money/{screen_bundle}/{no_anim}",
            arguments = navArguments(),
            content = { FBroMoneyScreen(it) }
        )
    }
}
