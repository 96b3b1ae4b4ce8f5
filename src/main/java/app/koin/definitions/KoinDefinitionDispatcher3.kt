/*
 * Implements one invoke(p1, p2) that other code calls with a fixed index, so one class serves as
 * many two-argument functions. Most indices build an object for the Koin container. In those
 * branches p1 is the resolving Scope and p2 the ParametersHolder of values supplied where the
 * object is requested; each constructor argument is read from the holder by position or resolved
 * from the Scope, and a Scope lookup may in turn run other branches of this switch. The remaining
 * indices are Compose save steps, coroutine-context fold steps, a balance combiner and a web-view
 * navigation step, each with its own argument types. Every branch casts its arguments before doing
 * anything else, so wrong types for an index fail with a cast exception up front.
 */
package app.koin.definitions

import androidx.compose.runtime.saveable.SaverScope
import androidx.core.os.bundleOf

import com.work.api.model.PlacedBet
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.DefaultErrorMessageHandler
import com.work.app.handler.impl.LivechatErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mainloading.impl.MainRepositoryImpl
import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.mapper.MainMatchesSourceMapper
import com.work.app.mainloading.mapper.MainMatchesSourceMapperDelegate
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.mapper.MainTitleMapper
import com.work.app.mainloading.mapper.impl.MainMapperImpl
import com.work.app.mainloading.mapper.impl.MainMatchesSourceMapperImpl
import com.work.app.mainloading.mapper.impl.MainMatchesStateMapperImpl
import com.work.app.mainloading.mapper.impl.MainSectionsStateMapperImpl
import com.work.app.mainloading.mapper.impl.MainTitleMapperImpl
import com.work.app.mainloading.other.HashHandler
import com.work.app.mainloading.other.InitialFlowHandler
import com.work.app.mainloading.other.MainBridge
import com.work.app.mainloading.other.MainRequestParamsFlow
import com.work.app.mainloading.other.UpdateTopMatchesStrategyHandler
import com.work.app.mainloading.other.impl.HashHandlerImpl
import com.work.app.mainloading.other.impl.InitialFlowHandlerImpl
import com.work.app.mainloading.other.impl.MainBridgeImpl
import com.work.app.mainloading.other.impl.MainRequestParamsFlowImpl
import com.work.app.mainloading.other.impl.UpdateTopMatchesStrategyHandlerImpl
import com.work.app.mapper.PromoMediaMapper
import com.work.app.model.AllStories
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.ExecuteParams
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.Screen
import com.work.app.model.User
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.model.WebState
import com.work.app.model.saveWebState
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.model.livechat.LCRating
import com.work.app.network.ApiScope
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesElementLoader
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.GifRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.SpecialOffersRepositoryImpl
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsContentMapperImpl
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsViewModel
import com.work.app.ui.configureSportsFlow.ConfigureSportsContentMapper
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.livechatFlow.LivechatViewModel
import com.work.app.ui.livechatFlow.mapper.LivechatContentMapperImpl
import com.work.app.ui.livechatFlow.rate.LivechatRateViewModel
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.mapper.MatchTabContentMapperImpl
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataViewModel
import com.work.app.ui.shareBetFlow.ShareBetDialogViewModel
import com.work.app.ui.shareBetFlow.ShareBetViewModel
import com.work.app.ui.shareBetFlow.mapper.impl.ShareBetContentMapperImpl
import com.work.app.ui.specialOffersFlow.SpecialOffersContentMapper
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersViewModel
import com.work.app.ui.storiesFlow.StoriesViewModelCompose
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import com.work.app.uiCore.gif.GifDecoderHelper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CopyableThreadContextElement

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared two-argument lambda body; [index] selects which Koin definition, saver or fold step runs.
 */
class KoinDefinitionDispatcher3(private val index: Int) : kotlin.Function2<Any?, Any?, Any?> {
    /**
     * The index fixed at construction picks the branch. The result is whatever that branch builds,
     * returned as Any?, so the caller must cast it back to the type it expects.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Indices 0 to 28 have their own branches. Any other value falls to else and is treated as
        // a web-view navigation call, with p1 cast to String and p2 to ExecuteParams, so an
        // unknown index fails only through those casts.
        return when (index) {
            // Network-viewer screen with two positional parameters: the String id at position 0
            // and the strategy at position 1. Callers must pass them in that order.
            // androidApplication() supplies the Application registered with Koin.
            0 -> {
                // The Scope's get calls below fetch or build each dependency by type, with no
                // qualifier and no extra parameters, so each type must have a definition the
                // container can resolve.
                val scope = (p1 as Scope)
                // elementAt reads the injected values by position and throws if fewer values were
                // passed than the position needs.
                val it = (p2 as ParametersHolder)
                NVExploreHttpDataViewModel(
                    id = it.elementAt<String>(0, String::class),
                    strategy = it.elementAt<ExploreHttpDataStrategy>(1, ExploreHttpDataStrategy::class),
                    application = scope.androidApplication(),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(qualifier = null, parameters = null),
                    networkTrafficStorage = scope.get<NetworkTrafficStorage>(qualifier = null, parameters = null),
                    contentMapper = scope.get<NVExploreHttpDataContentMapper>(qualifier = null, parameters = null))
            }
            // Story viewer: the AllStories at position 0 and the DeeplinkAnalyticsBundle at
            // position 1 come from the caller, and everything else comes from the Scope. The
            // statistics storage is requested as the concrete StoriesStatisticsStorageImpl, so the
            // container must be able to resolve that class itself.
            1 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                // Both positional values are read before the constructor call, so a missing
                // parameter fails before any Scope lookup runs.
                val stories = it.elementAt<AllStories>(0, AllStories::class)
                val deeplinkAnalyticsBundle = it.elementAt<DeeplinkAnalyticsBundle>(1, DeeplinkAnalyticsBundle::class)
                StoriesViewModelCompose(
                    allStories = stories,
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    storiesCache = scope.get<StoriesCache>(qualifier = null, parameters = null),
                    userRepository = scope.get<UserRepository>(qualifier = null, parameters = null),
                    deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>(qualifier = null, parameters = null),
                    deeplinkAnalyticsBundle = deeplinkAnalyticsBundle,
                    storiesStatisticsStorage = scope.get<StoriesStatisticsStorageImpl>(qualifier = null, parameters = null))
            }
            // Image story element with one positional parameter, the AllStories.Element, plus six
            // Scope dependencies. This branch and case 3 read exactly the same inputs and differ
            // only in the class they build.
            2 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                val element = it.elementAt<AllStories.Element>(0, AllStories.Element::class)
                StoriesImageElementViewModel(
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    storiesCache = scope.get<StoriesCache>(qualifier = null, parameters = null),
                    userRepository = scope.get<UserRepository>(qualifier = null, parameters = null),
                    deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>(qualifier = null, parameters = null),
                    elementLoader = scope.get<StoriesElementLoader>(qualifier = null, parameters = null),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(qualifier = null, parameters = null),
                    element = element)
            }
            // Video story element, built from the same positional parameter and Scope lookups as
            // case 2.
            3 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                val element = it.elementAt<AllStories.Element>(0, AllStories.Element::class)
                StoriesVideoElementViewModel(
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    storiesCache = scope.get<StoriesCache>(qualifier = null, parameters = null),
                    userRepository = scope.get<UserRepository>(qualifier = null, parameters = null),
                    deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>(qualifier = null, parameters = null),
                    elementLoader = scope.get<StoriesElementLoader>(qualifier = null, parameters = null),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(qualifier = null, parameters = null),
                    element = element)
            }
            // Special offers screen built entirely from Scope lookups. It resolves GameSettings by
            // interface, while case 11 asks for GameSettingsImpl, so both types must be resolvable
            // when both screens are used. The offers repository is also looked up by concrete
            // class.
            4 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                SpecialOffersViewModel(
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    uiSettings = scope.get<UISettings>(qualifier = null, parameters = null),
                    gameSettings = scope.get<GameSettings>(qualifier = null, parameters = null),
                    userRepository = scope.get<UserRepository>(qualifier = null, parameters = null),
                    globalBlockLoading = scope.get<GlobalBlockLoading>(qualifier = null, parameters = null),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(qualifier = null, parameters = null),
                    currenciesRepository = scope.get<CurrenciesRepository>(qualifier = null, parameters = null),
                    remoteSettingsGetter = scope.get<RemoteSettingsGetter>(qualifier = null, parameters = null),
                    specialOffersRepository = scope.get<SpecialOffersRepositoryImpl>(qualifier = null, parameters = null),
                    specialOffersContentMapper = scope.get<SpecialOffersContentMapper>(qualifier = null, parameters = null))
            }
            // Sports configuration screen built from four Scope lookups and no caller-supplied
            // values.
            5 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                ConfigureSportsViewModel(
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    allSportsRepository = scope.get<AllSportsRepository>(qualifier = null, parameters = null),
                    configureSportsRepository = scope.get<ConfigureSportsRepository>(qualifier = null, parameters = null),
                    configureSportsContentMapper = scope.get<ConfigureSportsContentMapper>(qualifier = null, parameters = null))
            }
            // Live chat screen. The content mapper and repository are requested by concrete class,
            // and the error handler is DefaultErrorMessageHandler. Case 7 uses the same repository
            // class but LivechatErrorMessageHandler instead.
            6 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                LivechatViewModel(
                    livechatContentMapper = scope.get<LivechatContentMapperImpl>(qualifier = null, parameters = null),
                    livechatRepository = scope.get<LivechatRepositoryImpl>(qualifier = null, parameters = null),
                    errorMessageHandler = scope.get<DefaultErrorMessageHandler>(qualifier = null, parameters = null))
            }
            // Live chat rating screen. The LCRating at position 0 is its only caller-supplied
            // value.
            7 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                val lcRating = it.elementAt<LCRating>(0, LCRating::class)
                LivechatRateViewModel(
                    livechatRepository = scope.get<LivechatRepositoryImpl>(qualifier = null, parameters = null),
                    errorMessageHandler = scope.get<LivechatErrorMessageHandler>(qualifier = null, parameters = null),
                    lcRating = lcRating)
            }
            // Bet-sharing screen: the PlacedBet must be at position 0 and the originating Screen
            // at position 1. The constructor receives them by name in a different order, so the
            // positions read here, not the argument order, define how callers must pass them.
            8 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                val placedBet = it.elementAt<PlacedBet>(0, PlacedBet::class)
                val screen = it.elementAt<Screen>(1, Screen::class)
                ShareBetViewModel(
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    fromScreen = screen,
                    placedBet = placedBet,
                    gifRepository = scope.get<GifRepositoryImpl>(qualifier = null, parameters = null),
                    shareBetContentMapper = scope.get<ShareBetContentMapperImpl>(qualifier = null, parameters = null))
            }
            // Bet-sharing dialog. Here the Screen is at position 0, not position 1 as in case 8,
            // so the two definitions expect differently shaped parameter lists. The Android
            // Application is passed as the context.
            9 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                val screen = it.elementAt<Screen>(0, Screen::class)
                ShareBetDialogViewModel(
                    report = scope.get<AppReport>(qualifier = null, parameters = null),
                    context = scope.androidApplication(),
                    gifRepository = scope.get<GifRepositoryImpl>(qualifier = null, parameters = null),
                    navCmdPipeline = scope.get<NavCmdPipelineImpl>(qualifier = null, parameters = null),
                    gifDecoderHelper = scope.get<GifDecoderHelper>(qualifier = null, parameters = null),
                    screen = screen)
            }
            // Notification prompt: the source Screen at position 0, plus the report and the
            // runtime storage, which is looked up by concrete class.
            10 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                EnableNotificationsViewModel(
                    from = it.elementAt<Screen>(0, Screen::class),
                    appReport = scope.get<AppReport>(qualifier = null, parameters = null),
                    applicationRuntimeStorage = scope.get<ApplicationRuntimeStorageImpl>(qualifier = null, parameters = null))
            }
            // Coefficient settings screen built from two Scope lookups, both by concrete class.
            11 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                CoefficientsSettingsViewModel(
                    gameSettings = scope.get<GameSettingsImpl>(qualifier = null, parameters = null),
                    coefficientsSettingsContentMapper = scope.get<CoefficientsSettingsContentMapperImpl>(qualifier = null, parameters = null))
            }
            // Hash handler, returned as HashHandler, the type case 15 resolves. Building it
            // resolves MainRequestParamsFlow, MainMatchesStateMapper and MainSectionsStateMapper,
            // which are the types cases 13, 18 and 20 return. It also resolves MainBridge and
            // InitialFlowHandler, so resolving it can pull in a large part of the main-loading
            // graph.
            12 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                HashHandlerImpl(
                    apiScope = scope.get<ApiScope>(qualifier = null, parameters = null),
                    mainBridge = scope.get<MainBridge>(qualifier = null, parameters = null),
                    initialFlowHandler = scope.get<InitialFlowHandler>(qualifier = null, parameters = null),
                    remoteSettingsGetter = scope.get<RemoteSettingsGetter>(qualifier = null, parameters = null),
                    acCheckParamsProvider = scope.get<ACCheckParamsProvider>(qualifier = null, parameters = null),
                    mainRequestParamsFlow = scope.get<MainRequestParamsFlow>(qualifier = null, parameters = null),
                    mainMatchesStateMapper = scope.get<MainMatchesStateMapper>(qualifier = null, parameters = null),
                    mainSectionsStateMapper = scope.get<MainSectionsStateMapper>(qualifier = null, parameters = null)) as HashHandler
            }
            // Request-parameter flow built from user, language and remote settings. It is cast to
            // MainRequestParamsFlow, the type case 12 requests.
            13 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainRequestParamsFlowImpl(
                    userRepository = scope.get<UserRepository>(qualifier = null, parameters = null),
                    languageSettings = scope.get<LanguageSettings>(qualifier = null, parameters = null),
                    remoteSettingsGetter = scope.get<RemoteSettingsGetter>(qualifier = null, parameters = null)) as MainRequestParamsFlow
            }
            // Top-matches update strategy, returned as UpdateTopMatchesStrategyHandler for case
            // 15. It needs MainMatchesSourceMapper, the type case 19 returns, and
            // MainMatchesStateMapper from case 18.
            14 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                UpdateTopMatchesStrategyHandlerImpl(
                    apiScope = scope.get<ApiScope>(qualifier = null, parameters = null),
                    mainBridge = scope.get<MainBridge>(qualifier = null, parameters = null),
                    remoteSettingsGetter = scope.get<RemoteSettingsGetter>(qualifier = null, parameters = null),
                    acCheckParamsProvider = scope.get<ACCheckParamsProvider>(qualifier = null, parameters = null),
                    mainMatchesStateMapper = scope.get<MainMatchesStateMapper>(qualifier = null, parameters = null),
                    mainMatchesSourceMapper = scope.get<MainMatchesSourceMapper>(qualifier = null, parameters = null)) as UpdateTopMatchesStrategyHandler
            }
            // Main repository. It resolves MainMapper, HashHandler and
            // UpdateTopMatchesStrategyHandler, which cases 16, 12 and 14 return under those types.
            // Resolving it therefore builds those objects and their own dependencies first, unless
            // the container already holds them. The result is returned as MainRepositoryImpl with
            // no interface cast.
            15 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainRepositoryImpl(
                    mainBridge = scope.get<MainBridge>(qualifier = null, parameters = null),
                    mainMapper = scope.get<MainMapper>(qualifier = null, parameters = null),
                    hashHandler = scope.get<HashHandler>(qualifier = null, parameters = null),
                    userRepository = scope.get<UserRepository>(qualifier = null, parameters = null),
                    updateTopMatchesStrategyHandler = scope.get<UpdateTopMatchesStrategyHandler>(qualifier = null, parameters = null))
            }
            // Main mapper, built from the title mapper (the type case 17 returns), the deep-link
            // analyzer and the promo media mapper. Cases 15, 20 and 21 request it as MainMapper.
            16 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainMapperImpl(
                    mainTitleMapper = scope.get<MainTitleMapper>(qualifier = null, parameters = null),
                    deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>(qualifier = null, parameters = null),
                    promoMediaMapper = scope.get<PromoMediaMapper>(qualifier = null, parameters = null)) as MainMapper
            }
            // Title mapper with no dependencies, returned as MainTitleMapper. Cases 16 and 19
            // request it.
            17 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainTitleMapperImpl() as MainTitleMapper
            }
            // Matches state mapper with no dependencies, returned as MainMatchesStateMapper. Cases
            // 12, 14 and 21 request it.
            18 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainMatchesStateMapperImpl() as MainMatchesStateMapper
            }
            // Matches source mapper combining a MainMatchesSourceMapperDelegate from the Scope
            // with the title mapper. Cases 14 and 22 request it under MainMatchesSourceMapper.
            19 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainMatchesSourceMapperImpl(
                    delegate = scope.get<MainMatchesSourceMapperDelegate>(qualifier = null, parameters = null),
                    mainTitleMapper = scope.get<MainTitleMapper>(qualifier = null, parameters = null)) as MainMatchesSourceMapper
            }
            // Sections state mapper whose only dependency is MainMapper. Cases 12, 21 and 22
            // request it under MainSectionsStateMapper.
            20 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainSectionsStateMapperImpl(mainMapper = scope.get<MainMapper>(qualifier = null, parameters = null)) as MainSectionsStateMapper
            }
            // Bridge built from the three main mappers. It is returned as MainBridgeImpl, while
            // cases 12, 14 and 15 ask the Scope for MainBridge.
            21 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MainBridgeImpl(mainMapper = scope.get<MainMapper>(qualifier = null, parameters = null),
                    mainMatchesStateMapper = scope.get<MainMatchesStateMapper>(qualifier = null, parameters = null),
                    mainSectionsStateMapper = scope.get<MainSectionsStateMapper>(qualifier = null, parameters = null))
            }
            // Initial flow handler built from the API scope, remote settings, check parameters,
            // source mapper and sections mapper. It is returned as InitialFlowHandlerImpl, while
            // case 12 asks the Scope for InitialFlowHandler.
            22 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                InitialFlowHandlerImpl(apiScope = scope.get<ApiScope>(qualifier = null, parameters = null),
                    remoteSettingsGetter = scope.get<RemoteSettingsGetter>(qualifier = null, parameters = null),
                    acCheckParamsProvider = scope.get<ACCheckParamsProvider>(qualifier = null, parameters = null),
                    mainMatchesSourceMapper = scope.get<MainMatchesSourceMapper>(qualifier = null, parameters = null),
                    mainSectionsStateMapper = scope.get<MainSectionsStateMapper>(qualifier = null, parameters = null))
            }
            // Save step of a Compose Saver: p1 is the SaverScope and p2 the ToolbarScrollState
            // being saved. The result is a Bundle holding the animatable's current value under
            // offset and maxOffset's float under toolbar_height, so any restore must read those
            // exact keys. For example, a toolbar scrolled to 40 with height 120 saves offset=40
            // and toolbar_height=120.
            23 -> {
                val saverScope = (p1 as SaverScope)
                val it = (p2 as ToolbarScrollState)
                bundleOf(Pair("offset", it.offsetAnimatable.value),
                    Pair("toolbar_height", it.maxOffset.floatValue))
            }
            // Fold step that reports whether a coroutine context holds any
            // CopyableThreadContextElement. The fold starts from false, and the || keeps acc true
            // once a copyable element is seen. For a context holding a dispatcher and then one
            // copyable element, acc goes false, then true.
            24 -> {
                val acc = (p1 as Boolean)
                val element = (p2 as CoroutineContext.Element)
                acc || element is kotlinx.coroutines.CopyableThreadContextElement<*>
            }
            // Fold step that builds a child coroutine's context. Each copyable element is replaced
            // by its copyForChild() result before being added, and every other element is added
            // unchanged. Because plus replaces an element that has the same key, the copy
            // overrides any element already in acc under that key.
            25 -> {
                val acc = (p1 as CoroutineContext)
                val element = (p2 as CoroutineContext.Element)
                if (element is CopyableThreadContextElement<*>) acc.plus(element.copyForChild()) else acc.plus(element)
            }
            // The balance flow's combiner (balanceStateFlow); p1 must be a User and p2 a Boolean.
            26 -> BalanceStateCreator.create((p1 as User), (p2 as Boolean), null)
            // Save step for WebState. The SaverScope and the state go straight to saveWebState,
            // which decides what is stored.
            27 -> saveWebState((p1 as SaverScope), (p2 as WebState))
            // Match tab content mapper built only from Scope lookups. The context provider is
            // requested as the concrete ActualContextProviderImpl, and the error handler is
            // NetworkErrorMessageHandler, as in cases 0, 2, 3 and 4.
            28 -> {
                val scope = (p1 as Scope)
                val it = (p2 as ParametersHolder)
                MatchTabContentMapperImpl(
                    uiSettings = scope.get<UISettings>(qualifier = null, parameters = null),
                    languageSettings = scope.get<LanguageSettings>(qualifier = null, parameters = null),
                    contextProvider = scope.get<ActualContextProviderImpl>(qualifier = null, parameters = null),
                    remoteSettings = scope.get<RemoteSettingsStorage>(qualifier = null, parameters = null),
                    errorMessageHandler = scope.get<NetworkErrorMessageHandler>(qualifier = null, parameters = null))
            }
            // A URL that resolveDefaultWebDisplayType opens inside the app goes through WebViewNavCmd.
            else -> (p2 as ExecuteParams).execute(WebViewNavCmd(p1 as String))
        }
    }
}
