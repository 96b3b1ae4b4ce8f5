@file:JvmName("OtherDefinitionsKt")

package com.work.app.koin

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.impl.DeepLinkAnalyzerImpl
import com.work.app.mainloading.MainRepository
import com.work.app.mainloading.impl.MainRepositoryImpl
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
import com.work.app.mapper.PaymentsMapper
import com.work.app.model.AdditionalPaymentFilter
import com.work.app.model.AdditionalPaymentFilterImpl
import com.work.app.model.AppReportDelegateList
import com.work.app.model.CustomLinkify
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.ShareTechInfoExecutor
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.ActualActivityProvider
import com.work.app.other.ActualContextProvider
import com.work.app.other.ApkDownloadController
import com.work.app.other.AppAccessGuard
import com.work.app.other.ApplicationServicesFactory
import com.work.app.other.BannerSizes
import com.work.app.other.CoeffChangesStorage
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.EventsHolder
import com.work.app.other.EventsLogActions
import com.work.app.other.EventsSender
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.HtmlCache
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.other.LinkResolver
import com.work.app.other.LiveVideosLogger
import com.work.app.other.LivechatActualizer
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.MatchesHandler
import com.work.app.other.MenuSettingsResolver
import com.work.app.other.NavCmdPipeline
import com.work.app.other.OrdinarItemBridge
import com.work.app.other.PendingQuickLogin
import com.work.app.other.PostLoginHandler
import com.work.app.other.SegmenterSegmentsProvider
import com.work.app.other.ShareMatchDelegate
import com.work.app.other.ShareMatchDelegateImpl
import com.work.app.other.SingletonFactory
import com.work.app.other.SportsSorting
import com.work.app.other.StatisticsChecker
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesDeepLinkExecutor
import com.work.app.other.StoriesElementLoader
import com.work.app.other.StoriesPlayerUtil
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.other.UrlTransformer
import com.work.app.other.UserRepositoryInitializer
import com.work.app.other.impl.ACCheckParamsProviderImpl
import com.work.app.other.impl.ActualActivityProviderImpl
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.BannerSizesImpl
import com.work.app.other.impl.CInitializer
import com.work.app.other.impl.CoeffChangesStorageImpl
import com.work.app.other.impl.EventsImpl
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.LinkResolverImpl
import com.work.app.other.impl.LiveVideosLoggerImpl
import com.work.app.other.impl.LivechatActualizerImpl
import com.work.app.other.impl.MainNavCmdPipelineImpl
import com.work.app.other.impl.MatchesHandlerImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.OrdinarItemBridgeImpl
import com.work.app.other.impl.PostLoginHandlerImpl
import com.work.app.other.impl.SportsSortingImpl
import com.work.app.other.impl.StatisticsCheckerImpl
import com.work.app.other.impl.TimelineAvailabilityProviderImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.other.impl.UserRepositoryInitializerImpl
import com.work.app.other.impl.VerificationPhoneInfoRepository
import com.work.app.other.initializer.InitializerDelegate
import com.work.app.other.navigation.NavCmdPipelineNew
import com.work.app.other.navigation.NavCmdPipelineNewImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.ErrorReport
import com.work.app.report.impl.AdminReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.report.impl.ClickHouseReport
import com.work.app.report.impl.ClickHouseReportV2
import com.work.app.report.impl.ErrorReportImpl
import com.work.app.report.impl.FirebaseReport
import com.work.app.report.impl.LocalEventsReport
import com.work.app.report.impl.SentryReport
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.MessagesRepository
import com.work.app.repository.TeamsLogoRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.UserPropertiesRepositoryImpl
import com.work.app.repository.impl.HelpOfUserRepositoryImpl
import com.work.app.repository.impl.AccountsRepositoryImpl
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.IpInfoRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.UserStorageImpl
import com.work.app.util.dateTime.DateTimeHelperJavaTimeImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Reports, navigation pipelines, deep links, main loading and the other services. Each line follows the definition that app/koin/definitions builds for it.
 */
val otherDefinitions = module {
    single {
        ShareTechInfoExecutor(get(), get())
    }
    single { DateTimeHelperJavaTimeImpl() }
    single {
        ErrorReportImpl(get(), get<HelpOfUserRepositoryImpl>())
    }
    single {
        AdminReport(androidApplication())
    }
    single {
        SentryReport(get())
    }
    single {
        ClickHouseReport(
                context = androidApplication(),
                countryCodeProvider = get<CountryCodeProviderImpl>(),
                remoteSettingsGetter = get<RemoteSettingsStorage>()
        )
    }
    single {
        ClickHouseReportV2(
            application = androidApplication(),
            countryCodeProvider = get(),
            remoteSettingsGetter = get(),
        )
    }
    single {
        LocalEventsReport(androidApplication())
    }
    single {
        FirebaseReport(
            application = androidApplication(),
            commonStorage = get(),
            userPropertiesRepository = get<UserPropertiesRepositoryImpl>(),
        )
    }
    single {
        MatchesHandlerImpl(
                delegates = listOf(get<TeamsLogoRepository>()),
        )
    }
    single {
        PostLoginHandlerImpl(
            appReport = get(),
            userRepository = get(),
            lastLoginStorage = get(),
            quickLoginStorage = get(),
        )
    }
    single { GlobalBlockLoading() }
    single {
        StatisticsCheckerImpl(
            uiSettings = get(),
            application = androidApplication(),
            languageSettings = get(),
            remoteSettingsGetter = get(),
            acCheckParamsProvider = get(),
        )
    }
    single {
        TimelineAvailabilityProviderImpl(get(), get())
    }
    single {
        StoriesCache(androidApplication())
    }
    single {
        val application = androidApplication()
        val util = StoriesPlayerUtil()
        lazy(SingletonFactory(2))
        lazy(ApplicationServicesFactory(application, 0))
        util
    }
    single {
        StoriesDeepLinkExecutor(
            appReport = get(),
            navCmdPipeline = get(),
            globalBlockLoading = get(),
            errorMessageHandler = get(),
            promoMediaRepository = get(),
            storiesStatisticsStorage = get(),
        )
    }
    single {
        StoriesElementLoader(androidApplication(), get())
    }
    single { CoeffChangesStorageImpl() }
    single { DeviceUUIDHolder(androidApplication()) }
    single { JsCheckerIdsProvider(androidApplication()) }
    single { CustomLinkify() }
    single { HtmlCacheImpl() }
    single { UserRepositoryInitializerImpl(get<UserStorageImpl>(), get<PendingQuickLogin>(), get<QuickLoginStorageImpl>(), get<MainNavCmdPipeline>()) }
    single { LinkResolverImpl(androidApplication(), get<UserRepository>(), get<DeepLinkAnalyzer>()) }
    single { CommonUpdateEvent() }
    single { BannerSizesImpl() }
    single {
        val context: Context = androidContext()
        val actualActivityProvider = ActualActivityProviderImpl()
        ActualContextProviderImpl(context, actualActivityProvider)
    }
    single { CInitializer(get<AccountsRepositoryImpl>()) }
    single {
        val apiScope = get<ApiScopeImpl>()
        val commonStorage = get<CommonStorage>()
        val uiSettings = get<UISettings>()
        val languageSettings = get<LanguageSettings>()
        val userRepository = get<UserRepository>()
        val languageIdProvider = get<LanguageIdProvider>()
        val remoteSettingsGetter = get<RemoteSettingsGetter>()
        UrlTransformerImpl(
            apiScope,
            uiSettings,
            languageSettings,
            commonStorage,
            languageIdProvider,
            remoteSettingsGetter,
            userRepository
        )
    }
    single { AdditionalPaymentFilterImpl(get<RemoteSettingsStorage>()) }
    single {
        val application = androidApplication()
        val userRepository = get<UserRepository>()
        val remoteSettingsStorage = get<RemoteSettingsStorage>()
        MenuSettingsResolver(
            application,
            remoteSettingsStorage,
            userRepository
        )
    }
    single {
        VerificationPhoneInfoRepository(
                PhoneNumberUtil.getInstance(),
                androidApplication(),
                get<IpInfoRepositoryImpl>(),
                get<RemoteSettingsStorage>()
        )
    }
    single<HashHandler> {
        HashHandlerImpl(
            mainRequestParamsFlow = get(),
            apiScope = get(),
            mainBridge = get(),
            initialFlowHandler = get(),
            remoteSettingsGetter = get(),
            acCheckParamsProvider = get(),
            mainMatchesStateMapper = get(),
            mainSectionsStateMapper = get(),
        )
    }
    single<MainRequestParamsFlow> {
        MainRequestParamsFlowImpl(
            userRepository = get(),
            languageSettings = get(),
            remoteSettingsGetter = get(),
        )
    }
    single<UpdateTopMatchesStrategyHandler> {
        UpdateTopMatchesStrategyHandlerImpl(
            apiScope = get(),
            mainBridge = get(),
            remoteSettingsGetter = get(),
            acCheckParamsProvider = get(),
            mainMatchesStateMapper = get(),
            mainMatchesSourceMapper = get(),
        )
    }
    single {
        MainRepositoryImpl(
            mainBridge = get(),
            userRepository = get(),
            mainMapper = get(),
            hashHandler = get(),
            updateTopMatchesStrategyHandler = get(),
        )
    }
    single {
        MainBridgeImpl(
            mainMatchesStateMapper = get(),
            mainSectionsStateMapper = get(),
            mainMapper = get(),
        )
    }
    single {
        InitialFlowHandlerImpl(
            apiScope = get(),
            remoteSettingsGetter = get(),
            acCheckParamsProvider = get(),
            mainMatchesSourceMapper = get(),
            mainSectionsStateMapper = get(),
        )
    }
    single { ShareMatchDelegateImpl() }
    single {
        DeepLinkAnalyzerImpl(
                androidApplication(),
                get<PaymentsMapper>(),
                get<UserRepository>()
        )
    }
    single {
        SegmenterSegmentsProvider(
                androidApplication(),
                get<RemoteSettingsGetter>(),
                get<UserRepository>(),
        )
    }
    single {
        AppAccessGuard(
                androidApplication(),
                get<RemoteSettingsGetter>(),
                get<SegmenterSegmentsProvider>(),
                get<UserRepository>(),
        )
    }
    single {
        ACCheckParamsProviderImpl(
            abTestStorage = get(),
            commonStorage = get(),
            deviceUUIDHolder = get(),
            languageIdProvider = get(),
            countryCodeProvider = get(),
        )
    }
    single {
        ApkDownloadController(androidContext(), get(named("shared_prefs")))
    }
    single {
        LivechatActualizerImpl(
            context = androidApplication(),
            remoteSettingsGetter = get(),
            livechatWebRepository = get(),
        )
    }
    single { ActualActivityProviderImpl() }
    single { OrdinarItemBridgeImpl() }
    single { LiveVideosLoggerImpl(androidApplication()) }
    single { EventsLogActions(get<NavCmdPipelineImpl>(), get<LocalEventsReport>()) }
    single { EventsImpl() }
    single { SportsSortingImpl() }
    single { NavCmdPipelineImpl() }
    single { MainNavCmdPipelineImpl() }
    single { NavCmdPipelineNewImpl() }
    single<EventsHolder> { get<EventsImpl>() }
    single<EventsSender> { get<EventsImpl>() }
    single {
        AppReportImpl(
            getOrNull<AppReportDelegateList>(),
            androidApplication(),
            get<AdminReport>(),
            get<SentryReport>(),
            get<FirebaseReport>(),
            get<ClickHouseReport>(),
            get<ClickHouseReportV2>(),
            get<LocalEventsReport>(),
        )
    }
    single { PhoneNumberUtil.getInstance() }
    single<DeepLinkAnalyzer> { get<DeepLinkAnalyzerImpl>() }
    single<InitializerDelegate> { get<CInitializer>() }
    single<AppReport> { get<AppReportImpl>() }
    single<ErrorReport> { get<ErrorReportImpl>() }
    single<NavCmdPipelineNew> { get<NavCmdPipelineNewImpl>() }
    single<HtmlCache> { get<HtmlCacheImpl>() }
    single<ActualContextProvider> { get<ActualContextProviderImpl>() }
    single<MessagesRepository> { get<MessagesRepositoryImpl>() }
    single<ShareMatchDelegate> { get<ShareMatchDelegateImpl>() }
    single<UrlTransformer> { get<UrlTransformerImpl>() }
    single<FavouriteMatchesRepository> { get<FavouriteMatchesRepositoryImpl>() }
    single<ActualActivityProvider> { get<ActualActivityProviderImpl>() }
    single<OrdinarItemBridge> { get<OrdinarItemBridgeImpl>() }
    single<BannerSizes> { get<BannerSizesImpl>() }
    single<SportsSorting> { get<SportsSortingImpl>() }
    single<NavCmdPipeline> { get<NavCmdPipelineImpl>() }
    single<MainNavCmdPipeline> { get<MainNavCmdPipelineImpl>() }
    single<MatchesHandler> { get<MatchesHandlerImpl>() }
    single<PostLoginHandler> { get<PostLoginHandlerImpl>() }
    single<StatisticsChecker> { get<StatisticsCheckerImpl>() }
    single<TimelineAvailabilityProvider> { get<TimelineAvailabilityProviderImpl>() }
    single<CoeffChangesStorage> { get<CoeffChangesStorageImpl>() }
    single<UserRepositoryInitializer> { get<UserRepositoryInitializerImpl>() }
    single<LinkResolver> { get<LinkResolverImpl>() }
    single<AdditionalPaymentFilter> { get<AdditionalPaymentFilterImpl>() }
    single<MainRepository> { get<MainRepositoryImpl>() }
    single<MainBridge> { get<MainBridgeImpl>() }
    single<InitialFlowHandler> { get<InitialFlowHandlerImpl>() }
    single<ACCheckParamsProvider> { get<ACCheckParamsProviderImpl>() }
    single<LivechatActualizer> { get<LivechatActualizerImpl>() }
    single<LiveVideosLogger> { get<LiveVideosLoggerImpl>() }
}
