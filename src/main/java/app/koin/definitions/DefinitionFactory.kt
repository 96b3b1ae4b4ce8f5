/*
 * Builds one object per Koin definition. Each DefinitionFactory instance gets a fixed index at
 * construction. When Koin calls it with the resolving scope and the caller's parameters, it
 * returns the view model, error handler or mapper that the index selects. Shared dependencies come
 * from the scope through scope.get. Per-screen values (bundles, names, ids, a match, a repository)
 * come from the ParametersHolder by position. Some branches forward their own parameters into
 * nested scope.get calls through parametersOf, so one set of caller parameters reaches both a view
 * model and a repository it depends on. Each call runs a constructor, so every invocation returns
 * a new top-level object.
 */
package app.koin.definitions

import com.work.api.model.Match
import com.work.api.model.MatchTab
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.handler.impl.DefaultErrorMessageHandler
import com.work.app.handler.impl.HistoryErrorMessageHandler
import com.work.app.handler.impl.LivechatErrorMessageHandler
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.handler.impl.QuickLoginErrorMessageHandler
import com.work.app.koin.commonModules
import com.work.app.koin.handlerModule
import com.work.app.koin.mainVMModule
import com.work.app.mapper.impl.LanguagesMapperImpl
import com.work.app.mapper.impl.MainMatchesSourceMapperDelegateImpl
import com.work.app.model.CasinoBundle
import com.work.app.model.MatchVideoIdCheck
import com.work.app.model.MatchesIds
import com.work.app.model.Screen
import com.work.app.model.WebGamesBundle
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.MenuSettingsResolver
import com.work.app.other.OrdinarItemBridge
import com.work.app.other.ShareMatchDelegateImpl
import com.work.app.other.StatisticsChecker
import com.work.app.other.UrlTransformer
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.LiveVideosLoggerImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.OrdinarItemBridgeImpl
import com.work.app.other.initializer.InitializerDelegate
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.ErrorReport
import com.work.app.report.event.MatchEventAnalyticsBundle
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.LiveMatchesFilterRepository
import com.work.app.repository.LiveMatchesRepository
import com.work.app.repository.MatchRepository
import com.work.app.repository.MatchesFilterRepository
import com.work.app.repository.MessagesRepository
import com.work.app.repository.TeamsLogoRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.CategoriesRepositoryImpl
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.LiveVideosRepositoryImpl
import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.repository.impl.MatchTypeRepositoryImpl
import com.work.app.repository.impl.MatchesRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.TimelineRepositoryImpl
import com.work.app.repository.impl.TokenSenderImpl
import com.work.app.repository.impl.TopMatchesIdsRepositoryImpl
import com.work.app.repository.impl.VideoStakesRepositoryImpl
import com.work.app.repository.impl.WebGamesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.LinksStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapperImpl
import com.work.app.ui.authorization.AuthorizationViewModel
import com.work.app.ui.betGamesFlow.BetGamesViewModel
import com.work.app.ui.casinoFlow.CasinoViewModel
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExampleContentMapper
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import com.work.app.ui.fanBattle.FanBattleViewModel
import com.work.app.ui.fantasySportFlow.FantasySportViewModel
import com.work.app.ui.linksFlow.LinksContentMapper
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.ui.liveFlow.nested.liveMatchesPage.LiveMatchesPageContentMapper
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.ui.liveGamesFlow.LiveGamesViewModel
import com.work.app.ui.liveVideosFlow.impl.LiveVideosContentMapperImpl
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.ui.liveVideosFlow.player.PlayerViewModel
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.mapper.MatchContentMapper
import com.work.app.ui.matchFlow.mapper.MatchTabContentMapper
import com.work.app.ui.matchFlow.mapper.TimelineContentMapperImpl
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageViewModel
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineTopBarViewModel
import com.work.app.ui.matchesFlow.impl.MMatchesContentMapperImpl
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import com.work.app.ui.notificationsFlow.NotificationsContentMapper
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel
import com.work.app.ui.webGamesFlow.impl.WebGamesContentMapperImpl
import com.work.app.ui.webGamesFlow.impl.WebGamesViewModel
import com.work.videosapi.model.MatchVideoInfo
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// Koin definition body; the index selects which instance to build.
class DefinitionFactory(val factoryIndex: Int): (Scope, ParametersHolder) -> Any? {
    /**
     * Dispatches on the index fixed at construction. Indexes 0 to 28 each name one type, and any
     * other value, negative ones included, falls to the final branch and builds a PlayerViewModel.
     * Each branch runs inside run on a module object and returns that block's last expression. The
     * caller sees the result only as Any?. A missing dependency or mismatched parameter surfaces
     * as a Koin exception from scope.get or from the destructuring, not as a null result.
     */
    override fun invoke(scope: Scope, data: ParametersHolder): Any? =
        when(factoryIndex){
            // Reads no caller parameters, so anything passed in data is silently ignored.
            0 -> commonModules.run { AuthorizationViewModel(scope.get<NavCmdPipelineImpl>()) }
            // FanBattle, Casino, LiveGames and BetGames share the same leading dependencies but
            // not one order. LiveGames inserts ApiScope before RemoteSettingsStorage, and BetGames
            // moves RemoteSettingsStorage ahead of the JS checker. Copying an argument list
            // between these branches must follow each constructor's own order.
            1 -> commonModules.run { FanBattleViewModel(scope.get<AppReportImpl>(), scope.get<UISettingsImpl>(), scope.get<CommonStorage>(), scope.get<UserRepository>(), scope.get<NetworkErrorMessageHandler>(), scope.get<JsCheckerRepositoryImpl>(), scope.get<UrlTransformer>(), scope.get<RemoteSettingsStorage>()) }
            2 -> commonModules.run {
                // The caller must pass a CasinoBundle first. The annotated type makes the holder
                // check the first value against CasinoBundle, so a missing or differently typed
                // argument fails here before any dependency is resolved.
                val (bundle: CasinoBundle) = data
                CasinoViewModel(scope.get<AppReportImpl>(), scope.get<UISettingsImpl>(), scope.get<CommonStorage>(), scope.get<UserRepository>(), scope.get<NetworkErrorMessageHandler>(), scope.get<JsCheckerRepositoryImpl>(), scope.get<UrlTransformer>(), scope.get<RemoteSettingsStorage>(), bundle, scope.get<WebGamesRepositoryImpl>())
            }
            3 -> commonModules.run { LiveGamesViewModel(scope.get<AppReportImpl>(), scope.get<UISettingsImpl>(), scope.get<CommonStorage>(), scope.get<UserRepository>(), scope.get<NetworkErrorMessageHandler>(), scope.get<JsCheckerRepositoryImpl>(), scope.get<UrlTransformer>(), scope.get<ApiScope>(), scope.get<RemoteSettingsStorage>()) }
            4 -> commonModules.run {
                // A single String passed first becomes the name argument, placed between the URL
                // transformer and the web games repository.
                val (name: String) = data
                BetGamesViewModel(scope.get<AppReportImpl>(), scope.get<UISettingsImpl>(), scope.get<CommonStorage>(), scope.get<UserRepository>(), scope.get<NetworkErrorMessageHandler>(), scope.get<RemoteSettingsStorage>(), scope.get<JsCheckerRepositoryImpl>(), scope.get<UrlTransformer>(), name, scope.get<WebGamesRepositoryImpl>())
            }
            // Unlike the neighbouring game screens, this branch takes no caller parameters and no
            // error handler or JS checker.
            5 -> commonModules.run { AllGamesViewModel(scope.get<UISettingsImpl>(), scope.get<UserRepository>(), scope.get<DeepLinkAnalyzer>(), scope.get<LanguageSettingsImpl>(), scope.get<MenuSettingsResolver>(), scope.get<RemoteSettingsGetter>(), scope.get<AllGamesContentMapperImpl>(), scope.get<ACCheckParamsProvider>()) }
            6 -> commonModules.run { FantasySportViewModel(scope.get<NetworkErrorMessageHandler>(), scope.get<UrlTransformer>(), scope.get<RemoteSettingsStorage>(), scope.get<AppReportImpl>(), scope.get<UserRepository>(), scope.get<JsCheckerRepositoryImpl>(), scope.get<WebGamesRepositoryImpl>(), scope.get<CommonStorage>(), scope.get<UISettingsImpl>()) }
            7 -> commonModules.run {
                // The WebGamesBundle arrives from the caller, while the repository and content
                // mapper come from the scope.
                val (bundle: WebGamesBundle) = data
                WebGamesViewModel(scope.get<UISettingsImpl>(), scope.get<UserRepository>(), bundle, scope.get<WebGamesRepositoryImpl>(), scope.get<WebGamesContentMapperImpl>())
            }
            // Cases 8, 9 and 14 to 16 each wrap the network error handler together with
            // ErrorReport. Resolving any of them first resolves NetworkErrorMessageHandler, which
            // in turn needs DefaultErrorMessageHandler, giving a three-level chain of handlers.
            8 -> commonModules.run { QuickLoginErrorMessageHandler(scope.get<NetworkErrorMessageHandler>(), scope.get<ErrorReport>()) }
            9 -> commonModules.run { LoginErrorMessageHandler(scope.get<NetworkErrorMessageHandler>(), scope.get<ErrorReport>()) }
            10 -> commonModules.run { LanguagesMapperImpl(scope.get<RemoteSettingsStorage>()) }
            11 -> commonModules.run { MainMatchesSourceMapperDelegateImpl() }
            // The base of the handler chain depends only on ErrorReport and wraps no other
            // handler.
            12 -> handlerModule.run { DefaultErrorMessageHandler(scope.get<ErrorReport>()) }
            // Looks up the concrete DefaultErrorMessageHandler class. The default handler must
            // therefore be resolvable under that class, not only under an interface.
            13 -> handlerModule.run { NetworkErrorMessageHandler(scope.get<DefaultErrorMessageHandler>(), scope.get<ErrorReport>()) }
            14 -> handlerModule.run { CouponErrorMessageHandler(scope.get<NetworkErrorMessageHandler>(), scope.get<ErrorReport>()) }
            15 -> handlerModule.run { HistoryErrorMessageHandler(scope.get<NetworkErrorMessageHandler>(), scope.get<ErrorReport>()) }
            16 -> handlerModule.run { LivechatErrorMessageHandler(scope.get<NetworkErrorMessageHandler>(), scope.get<ErrorReport>()) }
            // The String passed first becomes the view model's name, placed second after
            // RemoteSettingsGetter.
            17 -> mainVMModule.run {
                val (name: String) = data
                LinksViewModel(scope.get<RemoteSettingsGetter>(), name, scope.get<LinksStorage>(), scope.get<UserRepository>(), scope.get<DeepLinkAnalyzer>(), scope.get<LinksContentMapper>())
            }
            // scope.androidApplication() needs Koin to have been started with an Android context.
            // Without one, this branch throws even when every other dependency resolves.
            18 -> mainVMModule.run { DeepLinksExamplesViewModel(scope.androidApplication(), scope.get<NetworkErrorMessageHandler>(), scope.get<DeepLinksExampleContentMapper>()) }
            // The Match to subscribe to comes from the caller and is passed last, after the
            // runtime storage and favourites repository.
            19 -> mainVMModule.run {
                val (match: Match) = data
                SubscribeToMatchViewModel(scope.get<UserRepository>(), scope.get<ApplicationRuntimeStorageImpl>(), scope.get<FavouriteMatchesRepositoryImpl>(), match)
            }
            // The MatchesIds value is not given to the view model itself. It is forwarded through
            // parametersOf, so the MatchesRepositoryImpl definition receives it as its own first
            // parameter. Most dependencies here are requested by interface type (AppReport,
            // UISettings, IdsRepository), so those interfaces must be registered.
            20 -> mainVMModule.run {
                val (ids: MatchesIds) = data
                MatchesViewModel(scope.get<AppReport>(), scope.get<UISettings>(), scope.get<IdsRepository>(), scope.get<UserRepository>(), scope.get<CouponRepository>(), scope.get<OrdinarItemBridge>(), scope.get<CurrenciesRepository>(), scope.get<TopMatchesIdsRepository>(), scope.get<FavouriteMatchesRepository>(), scope.get<MatchesFilterRepository>(), scope.get<MatchesRepositoryImpl> { parametersOf(ids) }, scope.get<MMatchesContentMapperImpl>())
            }
            21 -> mainVMModule.run {
                // Expects a Long match id first and a MatchVideoInfo.Success second. Only the
                // Success subtype passes the type check, so any other MatchVideoInfo variant fails
                // the lookup.
                val (matchId: Long, videoInfo: MatchVideoInfo.Success) = data
                // The cached bundle for matchId is read at construction time, before the view
                // model exists. Its matchId and match fields become the parameters of the
                // MatchRepositoryImpl resolved below.
                val match = scope.get<MatchCacheImpl>().getBundle(matchId)
                // The caller's matchId goes to the view model, while the bundle's matchId goes to
                // the repository. MatchCacheImpl is requested twice, once for the bundle and once
                // as a constructor argument.
                MatchViewModel(matchId, scope.get<MatchCacheImpl>(), scope.get<UISettingsImpl>(), scope.get<UserRepository>(), scope.get<MatchContentMapper>(), scope.get<TeamsLogoRepository>(), scope.get<RemoteSettingsStorage>(), scope.get<ACCheckParamsProvider>(), scope.get<ActualContextProviderImpl>(), scope.get<FavouriteMatchesRepositoryImpl>(), scope.get<MatchRepositoryImpl> { parametersOf(match.matchId, match.match) }, videoInfo, scope.get<AppReportImpl>(), scope.get<IdsRepositoryImpl>(), scope.get<StatisticsChecker>(), scope.get<GlobalBlockLoading>(), scope.get<ShareMatchDelegateImpl>(), scope.get<NetworkErrorMessageHandler>())
            }
            // Expects an Int sport id first and a Long match id second. For example, a caller
            // passing parametersOf(matchId, sportId) puts a Long in the first slot, which fails
            // the Int check.
            22 -> mainVMModule.run {
                val (sportId: Int, matchId: Long) = data
                // Both values are forwarded to the timeline repository in the same order they were
                // read, sportId then matchId.
                val timelineRepository = scope.get<TimelineRepositoryImpl> { parametersOf(sportId, matchId) }
                TimelineTopBarViewModel(scope.get<TimelineContentMapperImpl>(), timelineRepository)
            }
            23 -> mainVMModule.run {
                // Three ordered parameters are read: tab, screen and repository. The
                // MatchRepository is taken from the caller rather than from the scope, so the
                // stakes page works on whichever repository instance the caller supplies.
                val (tab: MatchTab, screen: Screen, matchRepository: MatchRepository) = data
                StakesPageViewModel(scope.get<AppReportImpl>(), scope.get<UserRepository>(), scope.get<CouponRepositoryImpl>(), scope.get<OrdinarItemBridgeImpl>(), scope.get<CurrenciesRepositoryImpl>(), scope.get<MatchTabContentMapper>(), scope.get<FavouriteMatchesRepositoryImpl>(), tab, screen, matchRepository, scope.get<CategoriesRepositoryImpl>())
            }
            24 -> mainVMModule.run {
                // Four positional values are destructured, the most of any branch here. The order
                // is analytics bundle, video id check, match repository, then successful video
                // info.
                val (analyticsBundle: MatchEventAnalyticsBundle, videoIdCheck: MatchVideoIdCheck, matchRepository: MatchRepository, videoInfo: MatchVideoInfo.Success) = data
                // The video stakes repository is parameterised by analyticsBundle.matchId, so its
                // match id comes from the analytics bundle rather than from a separate parameter.
                BroadcastTopBarViewModel(scope.get<AppReportImpl>(), scope.get<UserRepository>(), scope.get<CouponRepositoryImpl>(), scope.get<CurrenciesRepositoryImpl>(), scope.get<FavouriteMatchesRepositoryImpl>(), analyticsBundle, videoIdCheck, scope.get<GameSettingsImpl>(), scope.get<IdsRepositoryImpl>(), matchRepository, scope.get<MatchTypeRepositoryImpl>(), scope.get<NetworkErrorMessageHandler>(), scope.get<VideoStakesRepositoryImpl> { parametersOf(analyticsBundle.matchId) }, videoInfo)
            }
            // Follows the same single-String convention as cases 4 and 17, but here the name sits
            // third in the constructor.
            25 -> mainVMModule.run {
                val (name: String) = data
                NotificationsViewModel(scope.get<AppReport>(), scope.get<UserRepository>(), name, scope.get<MessagesRepository>(), scope.get<NetworkErrorMessageHandler>(), scope.get<NotificationsContentMapper>())
            }
            // Takes no caller parameters, so data is ignored as in the other parameterless
            // branches.
            26 -> mainVMModule.run { MainViewModel(scope.get<TokenSenderImpl>(), scope.get<IdsRepositoryImpl>(), scope.get<UserRepository>(), scope.get<MessagesRepositoryImpl>(), scope.get<TechInfoRepositoryImpl>(), scope.get<InitializerDelegate>(), scope.get<FavouriteMatchesRepositoryImpl>()) }
            // One Int sport id is read and used twice: it goes to the view model and is forwarded
            // through parametersOf to the LiveMatchesRepository definition. For example, sportId 1
            // yields a view model for sport 1 backed by a repository created with parametersOf(1).
            27 -> mainVMModule.run {
                val (sportId: Int) = data
                LivePageViewModel(scope.get<AppReport>(), scope.get<UISettings>(), scope.get<IdsRepositoryImpl>(), scope.get<UserRepository>(), scope.get<CouponRepository>(), scope.get<OrdinarItemBridgeImpl>(), scope.get<CurrenciesRepositoryImpl>(), scope.get<FavouriteMatchesRepositoryImpl>(), sportId, scope.get<LiveMatchesFilterRepository>(), scope.get<LiveMatchesRepository> { parametersOf(sportId) }, scope.get<LiveMatchesPageContentMapper>(), scope.get<TopMatchesIdsRepositoryImpl>())
            }
            // Mixes interface lookups (UISettings, CouponRepository) with concrete ones
            // (AppReportImpl, IdsRepositoryImpl). Each type must be resolvable under exactly the
            // class named here.
            28 -> mainVMModule.run { LiveVideosViewModel(scope.get<AppReportImpl>(), scope.get<UISettings>(), scope.get<UserRepository>(), scope.get<CouponRepository>(), scope.get<CurrenciesRepository>(), scope.get<FavouriteMatchesRepository>(), scope.get<IdsRepositoryImpl>(), scope.get<GlobalBlockLoading>(), scope.get<NetworkErrorMessageHandler>(), scope.get<LiveVideosRepositoryImpl>(), scope.get<LiveVideosContentMapperImpl>()) }
            else -> mainVMModule.run { PlayerViewModel(scope.get<LiveVideosLoggerImpl>()) }
        }
}
