/*
 * Builds view models for Koin on demand. Each instance is fixed to one integer index. Invoking it
 * with a Koin scope and the caller's parameters picks the matching branch, which reads positional
 * parameters, resolves the other dependencies from the scope and calls the view model's
 * constructor. The class has the shape of Koin's definition function type (a Scope receiver plus a
 * ParametersHolder, returning a value), so an instance can stand in for a definition lambda.
 * Indices 0 through 28 each map to one view model, and any other index, negative ones included,
 * falls through to a ScreensViewModel. Two branches also have side effects during creation: index
 * 2 can mark the update as seen, and index 13 starts loading messages.
 */
package app.koin.definitions

import android.app.Application
import com.work.api.model.Message
import com.work.api.model.Sport
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.ErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.ApiUrl
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import com.work.app.model.UINavigationStyle
import com.work.app.model.UpdateBy
import com.work.app.model.WebViewBundle
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.other.ApkDownloadController
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.LinkResolver
import com.work.app.other.NavCmdPipeline
import com.work.app.other.OrdinarItemBridge
import com.work.app.other.UrlTransformer
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.SportsSortingImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.ChampMatchesFilter1Repository
import com.work.app.repository.ChampMatchesFilter2Repository
import com.work.app.repository.ChampMatchesRepository
import com.work.app.repository.ChampionshipsRepository
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesFilterRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.LineSportsRepository
import com.work.app.repository.LiveSportsRepository
import com.work.app.repository.LivechatRepository
import com.work.app.repository.PromoCodeApplierRepository
import com.work.app.repository.PromoMediaRepository
import com.work.app.repository.ResultsRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.AllSportsRepositoryImpl
import com.work.app.repository.impl.BonusInfoRepositoryImpl
import com.work.app.repository.impl.ConfigureSportsRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.PromoMediaRepositoryImpl
import com.work.app.repository.impl.SigmaRepositoryImpl
import com.work.app.repository.impl.SportGamesTvRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.UpdateRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiSignStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.SecretStorage
import com.work.app.storage.StatisticStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.CustomApiSignStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.VersionStorageImpl
import com.work.app.ui.aboutVersionFlow.AboutVersionViewModel
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel
import com.work.app.ui.champMatchesFlow.ChampMatchesContentMapper
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContentMapper
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuContentMapper
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.common.uiMenu.impl.UIMenuContentMapperImpl
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import com.work.app.ui.customApiUrlFlow.mapper.CustomApiUrlContentMapper
import com.work.app.ui.customApiUrlFlow.mapper.CustomApiUrlContentMapperImpl
import com.work.app.ui.favouritesFlow.FavouritesContentMapper
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.ui.favouritesFlow.nested.favouritesPage.FavouritesPageContentMapper
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageViewModel
import com.work.app.ui.informerFlow.InformerDetailsViewModel
import com.work.app.ui.lineFlow.LineContentMapper
import com.work.app.ui.lineFlow.impl.LineViewModel
import com.work.app.ui.liveFlow.LiveContentMapper
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.ui.menuFlow.MenuConstants
import com.work.app.ui.menuFlow.MenuViewModel
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerViewModel
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel
import com.work.app.ui.promotionsFlow.PromotionsContentMapper
import com.work.app.ui.promotionsFlow.impl.PromotionsContentMapperImpl
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel
import com.work.app.ui.resultsFlow.ResultsBridge
import com.work.app.ui.resultsFlow.ResultsContentMapper
import com.work.app.ui.resultsFlow.impl.ResultsViewModel
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContentMapper
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel
import com.work.app.ui.screensFlow.ScreensContentMapper
import com.work.app.ui.screensFlow.impl.ScreensViewModel
import com.work.app.ui.searchMatchesFlow.SearchMatchesContentMapper
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.ui.secret.impl.SecretContentMapperImpl
import com.work.app.ui.secret.impl.SecretViewModel
import com.work.app.ui.secret.nested.modeInfo.MoreInfoContentMapper
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel
import com.work.app.ui.sportGamesTvFlow.SportGamesTvViewModel
import com.work.app.ui.testComponentsScreen.TestComponentsContentMapper
import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateContentMapper
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateViewModel
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The index is set once at construction and never changes, so every call on the same instance
 * yields the same kind of view model. A new view model object is constructed on every invoke, and
 * nothing is cached here.
 */
class ViewModelFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is returned as Any, so a mismatch between the index and the type the caller
     * expects only shows up when the result is cast. Parameters are read by position with
     * elementAt, and Koin raises an error when fewer values were passed than a branch reads. The
     * class argument to elementAt does not convert the value, so a value of another type at that
     * position fails when it is cast.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The branches are independent of each other. Within a branch, the order in which
        // dependencies are resolved does not matter, except where one resolved value feeds another
        // lookup (index 6). What must match is the positional order of the constructor arguments,
        // which often differs from the order the values were resolved in.
        return when (index) {
            0 -> {
                // Index 0: the plain web view model. It reads one parameter, a WebViewBundle at
                // position 0. Several scope lookups use the concrete Impl class as the key, so a
                // definition must exist for that exact class.
                val bundle = params.elementAt<WebViewBundle>(0, WebViewBundle::class)
                val htmlCache = scope.get<HtmlCacheImpl>()
                val urlTransformer = scope.get<UrlTransformerImpl>()
                val userRepository = scope.get<UserRepository>()
                val commonStorage = scope.get<CommonStorageImpl>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                // Arguments are positional: the bundle goes first and commonStorage last, not in
                // the order they were resolved above.
                BaseComposeWebViewModel(bundle, htmlCache, userRepository, urlTransformer, jsCheckerRepository, commonStorage)
            }
            1 -> {
                // Index 1: the line screen. The Int at position 0 is passed straight to
                // LineViewModel as its second constructor argument, and nothing here checks its
                // range.
                val intValue = params.elementAt<Int>(0, Int::class)
                val appReport = scope.get<AppReport>()
                val uiSettings = scope.get<UISettings>()
                val userRepository = scope.get<UserRepository>()
                val filter1Repository = scope.get<ChampMatchesFilter1Repository>()
                val mapper = scope.get<LineContentMapper>()
                val errorHandler = scope.get<NetworkErrorMessageHandler>()
                val lineSportsRepository = scope.get<LineSportsRepository>()
                val championshipsRepository = scope.get<ChampionshipsRepository>()
                val topMatchesIdsRepository = scope.get<TopMatchesIdsRepository>()
                val configureSportsRepository = scope.get<ConfigureSportsRepository>()
                LineViewModel(uiSettings, intValue, userRepository, topMatchesIdsRepository, configureSportsRepository, appReport, filter1Repository, mapper, errorHandler, lineSportsRepository, championshipsRepository)
            }
            2 -> {
                // Index 2: the about-version web page. It has the same dependencies as index 0
                // plus VersionStorageImpl, and it needs a second parameter, a Boolean at position
                // 1, which callers must always supply or the lookup fails.
                val bundle = params.elementAt<WebViewBundle>(0, WebViewBundle::class)
                val markUpdateSeen = params.elementAt<Boolean>(1, Boolean::class)
                val htmlCache = scope.get<HtmlCacheImpl>()
                val urlTransformer = scope.get<UrlTransformerImpl>()
                val userRepository = scope.get<UserRepository>()
                val commonStorage = scope.get<CommonStorageImpl>()
                val versionStorage = scope.get<VersionStorageImpl>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                // versionStorage is not passed to this view model; it is used only for the flag
                // below, after the model has been built.
                val model = AboutVersionViewModel(bundle, htmlCache, userRepository, urlTransformer, jsCheckerRepository, commonStorage)
                // Persist and publish the "update seen" flag when requested by the caller
                if (markUpdateSeen) {
                    // This only ever writes true, under a fixed literal key. A false parameter
                    // leaves the stored value as it was rather than clearing it.
                    versionStorage.preferences.edit().putBoolean("version_storage_is_update_seen_1025", true).apply()
                    // The in-memory value is set right after the write, so anything observing
                    // mutableUpdateSeen sees the change without rereading storage. Repeated calls
                    // with true simply write the same value again.
                    versionStorage.mutableUpdateSeen.value = true
                }
                // The side effect runs during creation, before the caller receives the view model.
                model
            }
            3 -> {
                // Index 3: the update description. Position 0 is an UpdateBy and position 1 the
                // WebViewBundle, whereas in index 0 the bundle sits at position 0.
                val updateBy = params.elementAt<UpdateBy>(0, UpdateBy::class)
                val bundle = params.elementAt<WebViewBundle>(1, WebViewBundle::class)
                val appReport = scope.get<AppReport>()
                val htmlCache = scope.get<HtmlCacheImpl>()
                val commonStorage = scope.get<CommonStorageImpl>()
                val navCmdPipeline = scope.get<NavCmdPipeline>()
                val urlTransformer = scope.get<UrlTransformerImpl>()
                val userRepository = scope.get<UserRepository>()
                val apkDownloadController = scope.get<ApkDownloadController>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                val errorHandler = scope.get<NetworkErrorMessageHandler>()
                // bundle is the fifth constructor argument here, not the first as in indices 0 and
                // 2.
                UpdateDescriptionViewModel(updateBy, appReport, htmlCache, commonStorage, bundle, navCmdPipeline, userRepository, urlTransformer, errorHandler, jsCheckerRepository, apkDownloadController)
            }
            4 -> {
                // Index 4: the forced update screen. Position 0 is an UpdateBy, and position 1 is
                // a String passed on as the text argument.
                val updateBy = params.elementAt<UpdateBy>(0, UpdateBy::class)
                val text = params.elementAt<String>(1, String::class)
                val appReport = scope.get<AppReport>()
                val mapper = scope.get<ForceUpdateContentMapper>()
                val navCmdPipeline = scope.get<NavCmdPipeline>()
                // The definition is looked up by NetworkErrorMessageHandler while the result is
                // typed as the ErrorMessageHandler interface. The two nulls are the qualifier and
                // the parameter supplier.
                val errorHandler = scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null)
                val apkDownloadController = scope.get<ApkDownloadController>()
                ForceUpdateViewModel(updateBy, appReport, text, mapper, navCmdPipeline, errorHandler, apkDownloadController)
            }
            5 -> {
                // Index 5: the match search. The Screen at position 0 is handed to
                // SearchMatchesViewModel as its sixth argument.
                val screen = params.elementAt<Screen>(0, Screen::class)
                val appReport = scope.get<AppReport>()
                val uiSettings = scope.get<UISettings>()
                val idsRepository = scope.get<IdsRepository>()
                val userRepository = scope.get<UserRepository>()
                val searchMatchesRepository = scope.get<SearchMatchesRepository>()
                val topMatchesIdsRepository = scope.get<TopMatchesIdsRepository>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepository>()
                val mapper = scope.get<SearchMatchesContentMapper>()
                SearchMatchesViewModel(uiSettings, idsRepository, userRepository, favouriteMatchesRepository, appReport, screen, searchMatchesRepository, mapper, topMatchesIdsRepository)
            }
            6 -> {
                // Index 6: championship matches. It takes ChampMatchesParameters at position 0 and
                // a ChampMatchesFilterStrategy at position 1. The strategy decides which time
                // filter the matches repository is built with.
                val champParameters = params.elementAt<ChampMatchesParameters>(0, ChampMatchesParameters::class)
                val strategy = params.elementAt<ChampMatchesFilterStrategy>(1, ChampMatchesFilterStrategy::class)
                // This is resolved before the matches repository because its current filter may be
                // read below, depending on the strategy.
                val filter1Repository = scope.get<ChampMatchesFilter1Repository>()
                val appReport = scope.get<AppReport>()
                val uiSettings = scope.get<UISettings>()
                val idsRepository = scope.get<IdsRepository>()
                val userRepository = scope.get<UserRepository>()
                val couponRepository = scope.get<CouponRepository>()
                val statisticStorage = scope.get<StatisticStorage>()
                val filter2Repository = scope.get<ChampMatchesFilter2Repository>()
                val ordinarItemBridge = scope.get<OrdinarItemBridge>()
                val currenciesRepository = scope.get<CurrenciesRepository>()
                // The when has no else branch, so adding a value to ChampMatchesFilterStrategy
                // stops this from compiling until that value is handled here.
                val withTimeFilter = when (strategy) {
                    // The time setting is read once at creation. The value passed on below is not
                    // updated if the filter changes later.
                    ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS -> filter1Repository.filter.withTimeFilter
                    // This strategy ignores the stored time filter. For example, even if
                    // filter1Repository holds a filter other than ALL, TimeFilter.ALL is used
                    // here.
                    ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS -> TimeFilter.ALL
                }
                // The repository is built through its own definition with two parameters, the time
                // filter first and then the champ parameters. That definition must read them in
                // this order.
                val champMatchesRepository = scope.get<ChampMatchesRepository> { parametersOf(withTimeFilter, champParameters) }
                val topMatchesIdsRepository = scope.get<TopMatchesIdsRepository>()
                val mapper = scope.get<ChampMatchesContentMapper>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepository>()
                // strategy and filter1Repository are passed on too, alongside the repository that
                // was already built from them.
                ChampMatchesViewModel(appReport, uiSettings, idsRepository, userRepository, couponRepository, ordinarItemBridge, currenciesRepository, champParameters, topMatchesIdsRepository, favouriteMatchesRepository, strategy, statisticStorage, filter1Repository, filter2Repository, champMatchesRepository, mapper)
            }
            7 -> {
                // Index 7: the live screen. The Int at position 0 is not given to LiveViewModel;
                // it is forwarded as the only parameter of the LiveContentMapper definition.
                val intValue = params.elementAt<Int>(0, Int::class)
                val uiSettings = scope.get<UISettings>()
                val userRepository = scope.get<UserRepository>()
                val configureSportsRepository = scope.get<ConfigureSportsRepository>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepository>()
                val appReport = scope.get<AppReport>()
                val statisticStorage = scope.get<StatisticStorage>()
                val mapper = scope.get<LiveContentMapper> { parametersOf(intValue) }
                val liveSportsRepository = scope.get<LiveSportsRepository>()
                LiveViewModel(uiSettings, userRepository, configureSportsRepository, favouriteMatchesRepository, appReport, statisticStorage, mapper, liveSportsRepository)
            }
            8 -> {
                // Index 8: promotions. The String at position 0 is passed as PromotionsViewModel's
                // second argument.
                val text = params.elementAt<String>(0, String::class)
                val userRepository = scope.get<UserRepository>()
                // In this branch, every dependency except userRepository and linkResolver is
                // looked up by its concrete class and typed as its interface.
                val appReport = scope.get<AppReport>(AppReportImpl::class, null, null)
                val linkResolver = scope.get<LinkResolver>()
                val errorHandler = scope.get<ErrorMessageHandler>(NetworkErrorMessageHandler::class, null, null)
                val promoMediaRepository = scope.get<PromoMediaRepository>(PromoMediaRepositoryImpl::class, null, null)
                val mapper = scope.get<PromotionsContentMapper>(PromotionsContentMapperImpl::class, null, null)
                val promoCodeApplierRepository = scope.get<PromoCodeApplierRepository>(PromoCodeApplierRepositoryImpl::class, null, null)
                PromotionsViewModel(userRepository, text, appReport, linkResolver, errorHandler, promoMediaRepository, mapper, promoCodeApplierRepository)
            }
            9 -> {
                // Index 9: the results list. Position 0 is an Int, and the ResultsBridge comes
                // from the scope. The sorting, statistics, all-sports and configure-sports
                // dependencies are fetched by concrete class.
                val intValue = params.elementAt<Int>(0, Int::class)
                val appReport = scope.get<AppReport>()
                val resultsBridge = scope.get<ResultsBridge>()
                val sportsSorting = scope.get<SportsSortingImpl>()
                val statisticStorage = scope.get<StatisticStorageImpl>()
                val allSportsRepository = scope.get<AllSportsRepositoryImpl>()
                val mapper = scope.get<ResultsContentMapper>()
                val configureSportsRepository = scope.get<ConfigureSportsRepositoryImpl>()
                ResultsViewModel(sportsSorting, intValue, mapper, configureSportsRepository, appReport, statisticStorage, allSportsRepository, resultsBridge)
            }
            10 -> {
                // Index 10: a single results page. Both the Sport at position 0 and the
                // ResultsBridge at position 1 come from the caller. Unlike index 9, the bridge is
                // not resolved from the scope, so the page gets whichever instance the caller
                // passes.
                val sport = params.elementAt<Sport>(0, Sport::class)
                val resultsBridge = params.elementAt<ResultsBridge>(1, ResultsBridge::class)
                val appReport = scope.get<AppReport>()
                val resultsRepository = scope.get<ResultsRepository>()
                val mapper = scope.get<ResultsPageContentMapper>()
                ResultsPageViewModel(sport, appReport, resultsBridge, resultsRepository, mapper)
            }
            11 -> {
                // Index 11: the bonus info web page. Position 0 is a String and position 1 the
                // WebViewBundle, and the string goes to BonusInfoViewModel as its seventh
                // argument.
                val text = params.elementAt<String>(0, String::class)
                val bundle = params.elementAt<WebViewBundle>(1, WebViewBundle::class)
                val htmlCache = scope.get<HtmlCacheImpl>()
                val urlTransformer = scope.get<UrlTransformerImpl>()
                val userRepository = scope.get<UserRepository>()
                val commonStorage = scope.get<CommonStorageImpl>()
                val languageSettings = scope.get<LanguageSettingsImpl>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                val bonusInfoRepository = scope.get<BonusInfoRepositoryImpl>()
                val errorHandler = scope.get<NetworkErrorMessageHandler>()
                BonusInfoViewModel(htmlCache, bundle, commonStorage, userRepository, urlTransformer, jsCheckerRepository, text, languageSettings, errorHandler, bonusInfoRepository, remoteSettingsStorage)
            }
            12 -> {
                // Index 12: the component test screen. No parameters are read, so any values
                // passed in are ignored.
                val mapper = scope.get<TestComponentsContentMapper>()
                TestComponentsViewModel(mapper)
            }
            13 -> {
                // Index 13: the menu with bottom navigation. It reads no parameters, and AppReport
                // and UISettings are resolved by implementation class here.
                val appReport = scope.get<AppReportImpl>()
                val uiSettings = scope.get<UISettingsImpl>()
                val commonUpdateEvent = scope.get<CommonUpdateEvent>()
                val versionStorage = scope.get<VersionStorageImpl>()
                val userRepository = scope.get<UserRepository>()
                val deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>()
                val languageSettings = scope.get<LanguageSettingsImpl>()
                val updateRepository = scope.get<UpdateRepositoryImpl>()
                val uiMenuContentMapper = scope.get<UIMenuContentMapperImpl>()
                val liveChatRepository = scope.get<LivechatRepositoryImpl>()
                val messagesRepository = scope.get<MessagesRepositoryImpl>()
                val remoteSettingsGetter = scope.get<RemoteSettingsGetter>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepositoryImpl>()
                // The screen comes from MenuConstants rather than from the caller, and the
                // navigation style is fixed to BOTTOM_MENU.
                val screen = MenuConstants.bottomMenuScreen
                val model = MenuViewModel(uiSettings, versionStorage, commonUpdateEvent, UINavigationStyle.BOTTOM_MENU, liveChatRepository, remoteSettingsGetter, favouriteMatchesRepository, screen, appReport, languageSettings, deepLinkAnalyzer, userRepository, updateRepository, messagesRepository, uiMenuContentMapper)
                // Message loading starts only after the view model has been constructed. Index 17
                // builds its drawer model from the same dependencies without making this call.
                messagesRepository.load()
                model
            }
            14 -> {
                // Index 14: informer details. It needs only the report and the link resolver and
                // reads no parameters.
                val appReport = scope.get<AppReport>()
                val linkResolver = scope.get<LinkResolver>()
                InformerDetailsViewModel(appReport, linkResolver)
            }
            15 -> {
                // Index 15: reading one notification. The Message at position 0 is required, and
                // the report is looked up by AppReportImpl.
                val message = params.elementAt<Message>(0, Message::class)
                val appReport = scope.get<AppReport>(AppReportImpl::class, null, null)
                NotificationReadViewModel(message, appReport)
            }
            16 -> {
                // Index 16: the mini player. It is built from the user repository, the report and
                // MatchCacheImpl, with no parameters.
                val appReport = scope.get<AppReport>()
                val matchCache = scope.get<MatchCacheImpl>()
                val userRepository = scope.get<UserRepository>()
                MiniPlayerViewModel(userRepository, appReport, matchCache)
            }
            17 -> {
                // Index 17: the drawer menu. It uses the same thirteen scope dependencies as index
                // 13, in the same constructor positions, but with the BURGER_MENU style.
                val appReport = scope.get<AppReportImpl>()
                val uiSettings = scope.get<UISettingsImpl>()
                val versionStorage = scope.get<VersionStorageImpl>()
                val userRepository = scope.get<UserRepository>()
                val commonUpdateEvent = scope.get<CommonUpdateEvent>()
                val deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>()
                val languageSettings = scope.get<LanguageSettingsImpl>()
                val updateRepository = scope.get<UpdateRepositoryImpl>()
                val uiMenuContentMapper = scope.get<UIMenuContentMapperImpl>()
                val liveChatRepository = scope.get<LivechatRepositoryImpl>()
                val messagesRepository = scope.get<MessagesRepositoryImpl>()
                val remoteSettingsGetter = scope.get<RemoteSettingsGetter>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepositoryImpl>()
                // The Screen value is used directly here, whereas index 13 reads its screen from
                // MenuConstants.
                val burgerMenuScreen = Screen.BURGER_MENU
                DrawerMenuViewModel(uiSettings, versionStorage, commonUpdateEvent, UINavigationStyle.BURGER_MENU, liveChatRepository, remoteSettingsGetter, favouriteMatchesRepository, burgerMenuScreen, appReport, languageSettings, deepLinkAnalyzer, userRepository, updateRepository, messagesRepository, uiMenuContentMapper)
            }
            18 -> {
                // Index 18: custom API signature. Both dependencies are looked up by their Impl
                // classes and typed as interfaces.
                val apiScope = scope.get<ApiScope>(ApiScopeImpl::class, null, null)
                val customApiSignStorage = scope.get<CustomApiSignStorage>(CustomApiSignStorageImpl::class, null, null)
                CustomApiSignViewModel(apiScope, customApiSignStorage)
            }
            19 -> {
                // Index 19: the basket button. It is built from game settings, its mapper, the
                // report and the coupon repository, with no parameters.
                val appReport = scope.get<AppReport>()
                val gameSettings = scope.get<GameSettings>()
                val couponRepository = scope.get<CouponRepository>()
                val mapper = scope.get<BasketButtonContentMapper>()
                BasketButtonViewModel(gameSettings, mapper, appReport, couponRepository)
            }
            20 -> {
                // Index 20: the bottom menu. LivechatRepository is resolved by interface here,
                // while indices 13 and 17 ask for LivechatRepositoryImpl.
                val appReport = scope.get<AppReport>()
                val userRepository = scope.get<UserRepository>()
                val livechatRepository = scope.get<LivechatRepository>()
                val mapper = scope.get<BottomMenuContentMapper>()
                BottomMenuViewModel(userRepository, livechatRepository, appReport, mapper)
            }
            21 -> {
                // Index 21: needs only the report and the user repository, and reads no
                // parameters.
                val appReport = scope.get<AppReport>()
                val userRepository = scope.get<UserRepository>()
                UnauthorizedButtonsViewModel(appReport, userRepository)
            }
            22 -> {
                // Index 22: mixes lookups by implementation class (ABTestStorageImpl,
                // SigmaRepositoryImpl, TechInfoRepositoryImpl, SecretContentMapperImpl) with
                // lookups by interface for the storages and the settings getter.
                val abTestStorage = scope.get<ABTestStorageImpl>()
                val commonStorage = scope.get<CommonStorage>()
                val secretStorage = scope.get<SecretStorage>()
                val sigmaRepository = scope.get<SigmaRepositoryImpl>()
                val techInfoRepository = scope.get<TechInfoRepositoryImpl>()
                val mapper = scope.get<SecretContentMapperImpl>()
                val customApiSignStorage = scope.get<CustomApiSignStorage>()
                val remoteSettingsGetter = scope.get<RemoteSettingsGetter>()
                SecretViewModel(sigmaRepository, mapper, customApiSignStorage, commonStorage, abTestStorage, secretStorage, techInfoRepository, remoteSettingsGetter)
            }
            23 -> {
                // Index 23: Koin throws here if no Android application was given to it at
                // start-up, so this branch depends on that context having been registered.
                val application: Application = scope.androidApplication()
                val mapper = scope.get<MoreInfoContentMapper>()
                MoreInfoViewModel(application, mapper)
            }
            24 -> {
                // Index 24: the custom API URL editor. The ApiUrl at position 0 is required.
                // ApiScope is resolved by interface here, whereas index 18 looks it up by
                // ApiScopeImpl.
                val apiUrl = params.elementAt<ApiUrl>(0, ApiUrl::class)
                val apiScope = scope.get<ApiScope>()
                val customApiUrlsStorage = scope.get<CustomApiUrlsStorage>(CustomApiUrlsStorageImpl::class, null, null)
                val mapper = scope.get<CustomApiUrlContentMapper>(CustomApiUrlContentMapperImpl::class, null, null)
                CustomApiUrlViewModel(apiUrl, apiScope, customApiUrlsStorage, mapper)
            }
            25 -> {
                // Index 25: appearance settings. Both dependencies are looked up by implementation
                // class and typed as interfaces.
                val appReport = scope.get<AppReport>(AppReportImpl::class, null, null)
                val uiSettings = scope.get<UISettings>(UISettingsImpl::class, null, null)
                AppearanceSettingsViewModel(appReport, uiSettings)
            }
            26 -> {
                // Index 26: sport games TV. The String at position 0 becomes the eighth
                // constructor argument.
                val text = params.elementAt<String>(0, String::class)
                val appReport = scope.get<AppReportImpl>()
                val uiSettings = scope.get<UISettingsImpl>()
                val userRepository = scope.get<UserRepository>()
                val commonStorage = scope.get<CommonStorageImpl>()
                val errorHandler = scope.get<NetworkErrorMessageHandler>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                val sportGamesTvRepository = scope.get<SportGamesTvRepositoryImpl>()
                // UrlTransformer is resolved by interface here, unlike the web view branches,
                // which ask for UrlTransformerImpl.
                val urlTransformer = scope.get<UrlTransformer>()
                SportGamesTvViewModel(appReport, uiSettings, commonStorage, userRepository, remoteSettingsStorage, errorHandler, jsCheckerRepository, text, sportGamesTvRepository, urlTransformer)
            }
            27 -> {
                // Index 27: favourites. As in index 7, the Int at position 0 goes only to the
                // mapper's definition, not to FavouritesViewModel.
                val intValue = params.elementAt<Int>(0, Int::class)
                val appReport = scope.get<AppReport>()
                val uiSettings = scope.get<UISettings>()
                val userRepository = scope.get<UserRepository>()
                val statisticStorage = scope.get<StatisticStorage>()
                val favouriteMatchesFilterRepository = scope.get<FavouriteMatchesFilterRepository>()
                val ordinarItemBridge = scope.get<OrdinarItemBridge>()
                val globalBlockLoading = scope.get<GlobalBlockLoading>()
                val errorHandler = scope.get<NetworkErrorMessageHandler>()
                val mapper = scope.get<FavouritesContentMapper> { parametersOf(intValue) }
                val configureSportsRepository = scope.get<ConfigureSportsRepository>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepository>()
                FavouritesViewModel(uiSettings, userRepository, ordinarItemBridge, favouriteMatchesFilterRepository, configureSportsRepository, favouriteMatchesRepository, appReport, statisticStorage, globalBlockLoading, errorHandler, mapper)
            }
            28 -> {
                // Index 28: a single favourites page. Here the Int at position 0 goes to the view
                // model itself, ninth in its argument list.
                val intValue = params.elementAt<Int>(0, Int::class)
                val appReport = scope.get<AppReport>()
                val uiSettings = scope.get<UISettings>()
                val idsRepository = scope.get<IdsRepository>()
                val userRepository = scope.get<UserRepository>()
                val couponRepository = scope.get<CouponRepository>()
                val currenciesRepository = scope.get<CurrenciesRepository>()
                val topMatchesIdsRepository = scope.get<TopMatchesIdsRepository>()
                val favouriteMatchesRepository = scope.get<FavouriteMatchesRepository>()
                val mapper = scope.get<FavouritesPageContentMapper>()
                val favouriteMatchesFilterRepository = scope.get<FavouriteMatchesFilterRepository>()
                FavouritesPageViewModel(appReport, uiSettings, idsRepository, userRepository, couponRepository, currenciesRepository, topMatchesIdsRepository, favouriteMatchesRepository, intValue, mapper, favouriteMatchesFilterRepository)
            }
            else -> {
                // This is the fallback for any index outside 0 to 28, including negative ones. It
                // reads no parameters and returns a ScreensViewModel, so an unmatched index yields
                // this model instead of an error.
                val mapper = scope.get<ScreensContentMapper>()
                ScreensViewModel(mapper)
            }
        }
    }
}
