/*
 * Builds the objects for a set of Koin definitions from one function class. Each KoinDefinitions
 * instance holds a case number, and Koin calls its invoke with the resolving scope and the
 * injection parameters. invoke switches on that number to construct one type. Dependencies are
 * fetched from the scope with get while the object is being built, and runtime values such as
 * bundles, filters or input lists are read by position from the ParametersHolder. Some cases build
 * a new object, and others only resolve an existing concrete type so it can be offered under a
 * second registration.
 */
package app.koin.definitions

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.impl.DeepLinkAnalyzerImpl
import com.work.app.handler.impl.HistoryErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mapper.PaymentsMapper
import com.work.app.model.DeferredSetting
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.HistoryFilter
import com.work.app.model.PaymentsScreenBundle
import com.work.app.model.PersonalDataForm
import com.work.app.model.WebGameBundle
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.impl.DeviceTokenApiWrapperImpl
import com.work.app.network.impl.LoginApiWrapperImpl
import com.work.app.network.impl.UserApiWrapperImpl
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.network.provider.InternalBaseApiHelper
import com.work.app.network.provider.InternalVideosApiProvider
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.network.proxy.ProxyModeProvider
import com.work.app.other.AppAccessGuard
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.NavCmdPipeline
import com.work.app.other.PendingQuickLogin
import com.work.app.other.SegmenterSegmentsProvider
import com.work.app.other.ShareMatchDelegateImpl
import com.work.app.other.UrlTransformer
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.VerificationPhoneInfoRepository
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.CouponRepository
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.HistoryRepository
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.NewBonusesRepository
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.SplashRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.repository.impl.RemoteConfigRepositoryImpl
import com.work.app.repository.impl.VerificationRepositoryImpl
import com.work.app.repository.impl.WebGamesRepositoryImpl
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.PaymentsStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.CustomApiSignStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.PersonalDataFormStorageImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.RegistrationNewStorageImpl
import com.work.app.storage.impl.SegmenterStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.UserAdditionalStorageImpl
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.historyDetailsFlow.mapper.HistoryEventsContentMapper
import com.work.app.ui.historyFlow.HistoryContentMapper
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.paymentFlow.impl.PaymentsContentMapperImpl
import com.work.app.ui.paymentFlow.impl.PaymentsViewModel
import com.work.app.ui.profileFlow.impl.ProfileViewModel
import com.work.app.ui.registrationCurrencyFlow.RegistrationCurrenciesViewModel
import com.work.app.ui.settingsFlow.impl.SettingsContentMapperImpl
import com.work.app.ui.settingsFlow.impl.SettingsViewModel
import com.work.app.ui.splashFlow.SplashDelegateContract
import com.work.app.ui.splashFlow.impl.SplashViewModel
import com.work.app.ui.twainSportFlow.TwainSportViewModel
import com.work.app.ui.verificationFlow.email.VerificationEmailViewModel
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataViewModel
import com.work.app.ui.verificationFlow.phone.VerificationPhoneViewModel
import com.work.app.ui.webGameFlow.WebGameViewModel
import com.work.app.uiCore.input.InputModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition factories; [caseIndex] selects which dependency is built.
 */
class KoinDefinitions(
    val caseIndex: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * The signature (Scope, ParametersHolder) -> Any has the same shape as Koin's definition
     * lambda with a Scope receiver, so an instance can be passed wherever Koin expects a
     * definition. Each call builds afresh; whether the result is reused depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Only the chosen branch runs, so only that branch's dependencies are resolved. Cases 0 to
        // 28 each have their own branch. Any other value, such as 29 or -1, falls to the else
        // branch and returns a FabViewModel built from AppReport and NewBonusesRepository.
        return when (caseIndex) {
            // Needs nothing from the scope or the parameters.
            0 -> ShareMatchDelegateImpl()
            1 -> {
                // The lookup order here differs from the constructor order. deviceTokenApiWrapper
                // is the third argument but is fetched last, so the order of these vals means
                // nothing for the call. Resolving DeviceTokenApiWrapperImpl asks for ApiScope
                // again, as case 5 shows.
                val apiScope = scope.get<ApiScope>()
                val navCmdPipeline = scope.get<NavCmdPipelineImpl>()
                val userAdditionalStorage = scope.get<UserAdditionalStorageImpl>()
                val deviceTokenApiWrapper = scope.get<DeviceTokenApiWrapperImpl>()
                // The arguments are positional, so they must follow LoginApiWrapperImpl's
                // parameter order and not the order of the vals above.
                LoginApiWrapperImpl(apiScope, navCmdPipeline, deviceTokenApiWrapper, userAdditionalStorage)
            }
            // The wrapper is requested as the ApiScope interface, while the storage is requested
            // as the concrete UserAdditionalStorageImpl. get resolves by the requested type, so
            // each type needs its own definition or binding.
            2 -> UserApiWrapperImpl(
                scope.get<ApiScope>(),
                scope.get<UserAdditionalStorageImpl>()
            )
            // Builds nothing; it hands back whatever the ApiScopeImpl definition supplies, such as
            // the object from case 4. This lets a request for a second type reach that same
            // definition, and any lifetime rules come from it.
            3 -> scope.get<ApiScopeImpl>()
            // This is the widest network dependency here. Its InternalBaseApiHelper needs a
            // LanguageIdProvider (case 6), which in turn needs RemoteSettingsStorage (case 7),
            // which needs CustomApiSignStorageImpl (case 13). A missing definition anywhere in
            // that chain stops this construction.
            4 -> ApiScopeImpl(
                scope.androidApplication(),
                scope.get<CommonStorageImpl>(),
                scope.get<HttpDataStorageImpl>(),
                scope.get<DeviceUUIDHolder>(),
                scope.get<ProxyModeProvider>(),
                scope.get<CustomApiUrlsStorageImpl>(),
                scope.get<RemoteSettingsStorage>(),
                scope.get<InternalBaseApiHelper>(),
                scope.get<InternalAdminApiHelper>(),
                scope.get<InternalVideosApiProvider>(),
                scope.get<LivechatTokenStorageImpl>(),
            )
            // Takes only ApiScope, so it can be built before LoginApiWrapperImpl, which depends on
            // it.
            5 -> DeviceTokenApiWrapperImpl(
                scope.get<ApiScope>()
            )
            6 -> InternalBaseApiHelper(
                scope.get<LanguageIdProvider>()
            )
            // Combines language settings with remote settings. Cases 6 and 8 both ask for this
            // type, so they get the same object only if its definition is shared.
            7 -> LanguageIdProvider(
                scope.get<LanguageSettingsImpl>(),
                scope.get<RemoteSettingsStorage>(),
            )
            8 -> InternalVideosApiProvider(
                scope.get<LanguageIdProvider>(),
                scope.get<CountryCodeProviderImpl>(),
            )
            // Needs the application plus PaymentsMapper and UserRepository. It is requested as the
            // DeepLinkAnalyzer interface in case 18.
            9 -> DeepLinkAnalyzerImpl(
                scope.androidApplication(),
                scope.get<PaymentsMapper>(),
                scope.get<UserRepository>()
            )
            10 -> {
                // Fails early when no Android application is registered
                scope.androidApplication()
                // The storage takes no constructor arguments, so the application lookup above is
                // its only contact with the scope.
                RegistrationNewStorageImpl()
            }
            11 -> PersonalDataFormStorageImpl(
                scope.androidApplication()
            )
            // Like case 3, this resolves an existing definition instead of building one. Case 23
            // also asks for PersonalDataFormStorageImpl, so they share the object only if that
            // definition is shared.
            12 -> scope.get<PersonalDataFormStorageImpl>()
            // Needs CustomApiSignStorageImpl, which case 14 only resolves, so some other
            // definition must build it.
            13 -> RemoteSettingsStorage(
                scope.androidApplication(),
                scope.get<CustomApiSignStorageImpl>(),
            )
            14 -> scope.get<CustomApiSignStorageImpl>()
            15 -> SegmenterStorageImpl(
                scope.androidApplication(),
            )
            // Case 17 consumes this provider, so AppAccessGuard cannot be built without this one
            // resolving first.
            16 -> SegmenterSegmentsProvider(
                scope.androidApplication(),
                scope.get<RemoteSettingsGetter>(),
                scope.get<UserRepository>(),
            )
            17 -> AppAccessGuard(
                scope.androidApplication(),
                scope.get<RemoteSettingsGetter>(),
                scope.get<SegmenterSegmentsProvider>(),
                scope.get<UserRepository>(),
            )
            // Sixteen lookups feed the constructor. Several use interface types, such as
            // CommonStorage and NavCmdPipeline, while other cases ask for CommonStorageImpl and
            // NavCmdPipelineImpl. Both forms must be resolvable for this branch to succeed.
            18 -> {
                val commonStorage = scope.get<CommonStorage>()
                val navCmdPipeline = scope.get<NavCmdPipeline>()
                val userRepository = scope.get<UserRepository>()
                val ipInfoRepository = scope.get<IpInfoRepository>()
                val deepLinkAnalyzer = scope.get<DeepLinkAnalyzer>()
                val updateRepository = scope.get<UpdateRepository>()
                val splashRepository = scope.get<SplashRepository>()
                val pendingQuickLogin = scope.get<PendingQuickLogin>()
                val mainNavCmdPipeline = scope.get<MainNavCmdPipeline>()
                val remoteSettingsGetter = scope.get<RemoteSettingsGetter>()
                val faPromoCodeRepository = scope.get<FAPromoCodeRepository>()
                val remoteConfigRepository = scope.get<RemoteConfigRepository>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                val splashDelegate = scope.get<SplashDelegateContract>()
                val applicationRuntimeStorage = scope.get<ApplicationRuntimeStorage>()
                val segmenterSegmentsProvider = scope.get<SegmenterSegmentsProvider>()
                // The arguments are positional and follow SplashViewModel's parameter order.
                // splashRepository comes before deepLinkAnalyzer here, even though they were
                // fetched the other way round.
                SplashViewModel(
                    commonStorage,
                    navCmdPipeline,
                    userRepository,
                    ipInfoRepository,
                    splashRepository,
                    deepLinkAnalyzer,
                    updateRepository,
                    pendingQuickLogin,
                    mainNavCmdPipeline,
                    remoteSettingsGetter,
                    faPromoCodeRepository,
                    remoteConfigRepository,
                    jsCheckerRepository,
                    splashDelegate,
                    applicationRuntimeStorage,
                    segmenterSegmentsProvider,
                )
            }
            19 -> {
                // The caller must pass a WebGameBundle as the first injection parameter. Index 0
                // is read, and a missing or differently typed value fails while the object is
                // being built.
                val webGameBundle = holder.elementAt<WebGameBundle>(0, WebGameBundle::class)
                val urlTransformer = scope.get<UrlTransformer>()
                val appReport = scope.get<AppReportImpl>()
                val uiSettings = scope.get<UISettingsImpl>()
                val commonStorage = scope.get<CommonStorage>()
                val userRepository = scope.get<UserRepository>()
                val webGamesRepository = scope.get<WebGamesRepositoryImpl>()
                val errorMessageHandler = scope.get<NetworkErrorMessageHandler>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                // webGameBundle goes in as the ninth of ten positional arguments. Every other
                // argument comes from the scope.
                WebGameViewModel(
                    appReport,
                    uiSettings,
                    commonStorage,
                    userRepository,
                    errorMessageHandler,
                    jsCheckerRepository,
                    urlTransformer,
                    remoteSettingsStorage,
                    webGameBundle,
                    webGamesRepository,
                )
            }
            // The view model declares no dependencies of its own.
            20 -> RegistrationCurrenciesViewModel()
            // The List::class argument names only the raw List type. Because of erasure, the
            // InputModel element type is not checked here, so a list of other elements passes this
            // read and can only fail later when its elements are used.
            21 -> VerificationPhoneViewModel(
                holder.elementAt<List<InputModel>>(0, List::class),
                scope.get<UserRepository>(),
                scope.get<VerificationPhoneInfoRepository>(),
                scope.get<NetworkErrorMessageHandler>(),
                scope.get<VerificationRepositoryImpl>(),
            )
            22 -> {
                // Reads the input list from parameter index 0, the same position case 21 uses.
                val list = holder.elementAt<List<InputModel>>(0, List::class)
                // Unlike the phone and personal-data view models, this one also receives the
                // application as its first argument.
                VerificationEmailViewModel(
                    scope.androidApplication(),
                    list,
                    scope.get<UserRepository>(),
                    scope.get<NetworkErrorMessageHandler>(),
                    scope.get<VerificationRepositoryImpl>(),
                )
            }
            // Needs two injection parameters in a fixed order: the input list at index 0 and the
            // PersonalDataForm at index 1. A caller passing them as (inputs, form) works; (form,
            // inputs) does not.
            23 -> VerificationPersonalDataViewModel(
                holder.elementAt<List<InputModel>>(0, List::class),
                holder.elementAt<PersonalDataForm>(1, PersonalDataForm::class),
                scope.get<UserRepository>(),
                scope.get<NetworkErrorMessageHandler>(),
                scope.get<VerificationRepositoryImpl>(),
                scope.get<PersonalDataFormStorageImpl>(),
            )
            24 -> {
                // The DeferredSetting comes from parameter index 0 but is the second constructor
                // argument, after the proxy settings.
                val deferredSetting = holder.elementAt<DeferredSetting>(0, DeferredSetting::class)
                SettingsViewModel(
                    scope.get<ProxySettingsImpl>(),
                    deferredSetting,
                    scope.get<RemoteConfigRepositoryImpl>(),
                    scope.get<AppReportImpl>(),
                    scope.get<UserRepository>(),
                    scope.get<GlobalBlockLoading>(),
                    scope.get<SettingsContentMapperImpl>(),
                    scope.get<ApplicationRuntimeStorage>(),
                )
            }
            // Uses the same nine scope types as case 19 but reads no injection parameter. The
            // argument order below follows TwainSportViewModel's own constructor, so it cannot be
            // copied from case 19.
            25 -> {
                val urlTransformer = scope.get<UrlTransformer>()
                val appReport = scope.get<AppReportImpl>()
                val uiSettings = scope.get<UISettingsImpl>()
                val commonStorage = scope.get<CommonStorage>()
                val userRepository = scope.get<UserRepository>()
                val webGamesRepository = scope.get<WebGamesRepositoryImpl>()
                val errorMessageHandler = scope.get<NetworkErrorMessageHandler>()
                val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                TwainSportViewModel(
                    errorMessageHandler,
                    urlTransformer,
                    remoteSettingsStorage,
                    appReport,
                    userRepository,
                    jsCheckerRepository,
                    webGamesRepository,
                    commonStorage,
                    uiSettings,
                )
            }
            // Named arguments make the order irrelevant, but renaming a HistoryViewModel parameter
            // breaks this call. Here AppReport and UISettings are requested by interface, while
            // case 27 asks for the Impl types.
            26 -> HistoryViewModel(
                historyFilter = holder.elementAt<HistoryFilter>(0, HistoryFilter::class),
                appReport = scope.get<AppReport>(),
                uiSettings = scope.get<UISettings>(),
                gameSettings = scope.get<GameSettings>(),
                userRepository = scope.get<UserRepository>(),
                couponRepository = scope.get<CouponRepository>(),
                historyRepository = scope.get<HistoryRepository>(),
                globalBlockLoading = scope.get<GlobalBlockLoading>(),
                allSportsRepository = scope.get<AllSportsRepository>(),
                errorMessageHandler = scope.get<HistoryErrorMessageHandler>(),
                contentMapper = scope.get<HistoryContentMapper>(),
                remoteSettingsGetter = scope.get<RemoteSettingsGetter>(),
                eventsContentMapper = scope.get<HistoryEventsContentMapper>(),
            )
            // The screen bundle is parameter index 0. As in case 26, named arguments tie this call
            // to the constructor's parameter names, mPaymentsRepository included.
            27 -> PaymentsViewModel(
                bundle = holder.elementAt<PaymentsScreenBundle>(0, PaymentsScreenBundle::class),
                appReport = scope.get<AppReportImpl>(),
                uiSettings = scope.get<UISettingsImpl>(),
                userRepository = scope.get<UserRepository>(),
                languageSettings = scope.get<LanguageSettings>(),
                paymentsStorage = scope.get<PaymentsStorage>(),
                globalBlockLoader = scope.get<GlobalBlockLoading>(),
                mPaymentsRepository = scope.get<PaymentsRepositoryImpl>(),
                errorMessageHandler = scope.get<NetworkErrorMessageHandler>(),
                mapper = scope.get<PaymentsContentMapperImpl>(),
            )
            // Needs only AppReport and UserRepository, both by interface type, and no injection
            // parameters.
            28 -> ProfileViewModel(
                scope.get<AppReport>(),
                scope.get<UserRepository>(),
            )
            else -> FabViewModel(
                scope.get<AppReport>(),
                scope.get<NewBonusesRepository>(),
            )
        }
    }
}
