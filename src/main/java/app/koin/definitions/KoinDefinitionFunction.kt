/*
 * Builds the app's dependency graph one object at a time. Each singleton object here is a function
 * from a Koin Scope and ParametersHolder to the instance it constructs. Inside invoke,
 * collaborators are pulled from the scope with get, or with getOrNull where a dependency may be
 * absent, and handed to a constructor. Some definitions also read positional runtime parameters
 * that the caller supplies. Several definitions only forward to another type's lookup, so an
 * interface and its implementation resolve through one path. Every get depends on the scope
 * holding a definition for the exact type requested, interface or implementation, and a missing
 * one makes that invoke fail.
 */
package app.koin.definitions

import android.content.SharedPreferences
import com.work.api.model.Match
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.handler.impl.QuickLoginErrorMessageHandler
import com.work.app.mainloading.MainRepository
import com.work.app.mapper.impl.MatchMapperImpl
import com.work.app.mapper.impl.PaymentsMapperImpl
import com.work.app.model.AdditionalPaymentFilter
import com.work.app.model.AuthBundle
import com.work.app.model.OddinBundle
import com.work.app.model.PaymentScreenBundle
import com.work.app.model.QuickLoginBundle
import com.work.app.model.WebViewBundle
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.impl.DeviceTokenApiWrapperImpl
import com.work.app.network.impl.LoginApiWrapperImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.ActualContextProvider
import com.work.app.other.AuthErrorHandler
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.EventsSender
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.LinkResolver
import com.work.app.other.MatchesHandler
import com.work.app.other.NavCmdPipeline
import com.work.app.other.OrdinarItemBridge
import com.work.app.other.PaymentExecutor
import com.work.app.other.StakeExecutor
import com.work.app.other.UrlTransformer
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.MainNavCmdPipelineImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.PendingQuickLoginImpl
import com.work.app.other.impl.PostLoginHandlerImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.MainMatchesFilterRepository
import com.work.app.repository.PaymentsRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.repository.impl.OddinRepositoryImpl
import com.work.app.repository.impl.PaymentsRepositoryImpl
import com.work.app.repository.impl.QuickLoginRepositoryImpl
import com.work.app.repository.impl.RecoveryRepositoryImpl
import com.work.app.repository.impl.SaveQuickLoginRepositoryImpl
import com.work.app.repository.impl.TokenSenderImpl
import com.work.app.storage.LanguageSettings
import com.work.app.storage.MainMatchesStorage
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.PaymentsStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.common.promoMedia.mapper.PromoMediaContentMapperImpl
import com.work.app.ui.fbromoney.impl.FBroMoneyViewModel
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel
import com.work.app.ui.mainMatchesFlow.mapper.MainMatchesContentMapper
import com.work.app.ui.mainMatchesFlow.mapper.impl.MainMatchesContentMapperImpl
import com.work.app.ui.oddinFlow.OddinViewModel
import com.work.app.ui.passAgainFlow.impl.PassAgainDialogContractImpl
import com.work.app.ui.paymentFlow.impl.PaymentsContentMapperImpl
import com.work.app.ui.paymentWebFlow.PaymentWebUrlOverrider
import com.work.app.ui.paymentWebFlow.PaymentWebViewViewModel
import com.work.app.ui.qlFlow.createPinCode.impl.CreatePinCodeViewModel
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContentMapper
import com.work.app.ui.qlFlow.enableBiometrics.impl.EnableBiometricsDialogContentMapperImpl
import com.work.app.ui.qlFlow.enableBiometrics.impl.EnableBiometricsDialogContractImpl
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the login repository from the report, the login API wrapper and the post-login handler,
 * with no runtime parameters. The wrapper and handler are requested by their implementation types,
 * so definitions for those exact types must exist in the scope.
 */
object LoginRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        LoginRepositoryImpl(scope.get<AppReport>(), scope.get<LoginApiWrapperImpl>(), scope.get<PostLoginHandlerImpl>())
}

/**
 * Assembles the main matches screen model from sixteen scope lookups and no runtime parameters.
 */
object MainMatchesViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Resolution order and argument order differ in three places. MainRepository is resolved fifth
     * but passed sixth, UserRepository is resolved sixth but passed fifth, and
     * MainMatchesFilterRepository is resolved seventh but passed twelfth. Reordering these locals
     * leaves the constructor call unchanged, but reordering the arguments does not.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Dependencies are resolved in this order before being passed in constructor order
        val report = scope.get<AppReport>()
        val settings = scope.get<UISettings>()
        val resolver = scope.get<LinkResolver>()
        val idsRepository = scope.get<IdsRepository>()
        val mainRepository = scope.get<MainRepository>()
        val userRepository = scope.get<UserRepository>()
        val filterRepository = scope.get<MainMatchesFilterRepository>()
        val couponRepository = scope.get<CouponRepository>()
        val updateEvent = scope.get<CommonUpdateEvent>()
        val bridge = scope.get<OrdinarItemBridge>()
        val mainMatchesStorage = scope.get<MainMatchesStorage>()
        val currenciesRepository = scope.get<CurrenciesRepository>()
        val topMatchesIdsRepository = scope.get<TopMatchesIdsRepository>()
        val contentMapper = scope.get<MainMatchesContentMapper>()
        val storiesStatisticsStorage = scope.get<StoriesStatisticsStorage>()
        val favouriteMatchesRepository = scope.get<FavouriteMatchesRepository>()
        return MainMatchesViewModel(report, settings, resolver, idsRepository, userRepository, mainRepository,
            couponRepository, updateEvent, bridge, mainMatchesStorage, currenciesRepository, filterRepository,
            topMatchesIdsRepository, contentMapper, storiesStatisticsStorage, favouriteMatchesRepository)
    }
}

// Exposes the implementation singleton under its interface type
object MainMatchesContentMapperDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * No constructor runs here. The result is whatever the scope's MainMatchesContentMapperImpl
     * definition yields, and resolution fails if that type has no definition.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        scope.get<MainMatchesContentMapperImpl>()
}

/**
 * Builds the concrete content mapper from the network error handler, remote settings storage,
 * check-params provider and promo media mapper, all taken from the scope.
 */
object MainMatchesContentMapperImplDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        MainMatchesContentMapperImpl(scope.get<NetworkErrorMessageHandler>(), scope.get<RemoteSettingsStorage>(),
            scope.get<ACCheckParamsProvider>(), scope.get<PromoMediaContentMapperImpl>())
}

/**
 * The match mapper needs no collaborators. StakeExecutor and MatchRepository both request it by
 * its implementation type.
 */
object MatchMapperImplDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        MatchMapperImpl()
}

/**
 * Builds a match repository for one specific match, so each call needs runtime parameters as well
 * as scope lookups.
 */
object MatchRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The caller must pass the match id as a Long first and the Match second. The
        // destructuring reads them by position and type, so swapping or omitting one makes
        // resolution fail. For example, passing (42L, match) yields matchId 42.
        val (matchId: Long, match: Match) = parameters
        val apiScope = scope.get<ApiScope>()
        val matchCache = scope.get<MatchCacheImpl>()
        val matchMapper = scope.get<MatchMapperImpl>()
        val matchesHandler = scope.get<MatchesHandler>()
        val navCmdPipeline = scope.get<NavCmdPipelineImpl>()
        val userRepository = scope.get<UserRepository>()
        val errorMessageHandler = scope.get<NetworkErrorMessageHandler>()
        // The constructor takes the Match before its id, the reverse of the parameter order read
        // above.
        return MatchRepositoryImpl(match, matchId, userRepository, navCmdPipeline, errorMessageHandler, apiScope,
            matchCache, matchMapper, matchesHandler)
    }
}

/**
 * Stake execution mixes lookup styles. The report and currencies repository are fetched as
 * AppReportImpl and CurrenciesRepositoryImpl, while the user repository is fetched by interface.
 */
object StakeExecutorDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        StakeExecutor(scope.get<ApiScope>(), scope.get<AppReportImpl>(), scope.get<MatchMapperImpl>(),
            scope.get<NavCmdPipelineImpl>(), scope.get<UserRepository>(), scope.get<CurrenciesRepositoryImpl>())
}

/**
 * The Oddin repository needs only the API scope. It is requested here as ApiScopeImpl, not as the
 * ApiScope interface that MatchRepository and RecoveryRepository use.
 */
object OddinRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        OddinRepositoryImpl(scope.get<ApiScopeImpl>())
}

object OddinViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // One OddinBundle must be supplied as the first runtime parameter. It reaches the view
        // model as the eighth constructor argument, between the remote settings storage and the
        // Oddin repository.
        val (bundle: OddinBundle) = parameters
        val appReport = scope.get<AppReportImpl>()
        val uiSettings = scope.get<UISettingsImpl>()
        val userRepository = scope.get<UserRepository>()
        val commonStorage = scope.get<CommonStorageImpl>()
        val oddinRepository = scope.get<OddinRepositoryImpl>()
        val errorMessageHandler = scope.get<NetworkErrorMessageHandler>()
        val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
        val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
        // UrlTransformer is requested by interface here, while PaymentWebViewViewModelDefinition
        // asks for UrlTransformerImpl.
        val urlTransformer = scope.get<UrlTransformer>()
        return OddinViewModel(appReport, uiSettings, commonStorage, userRepository, errorMessageHandler,
            jsCheckerRepository, remoteSettingsStorage, bundle, oddinRepository, urlTransformer)
    }
}

// Exposes the implementation singleton under its interface type
object PaymentsRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Returns the PaymentsRepositoryImpl lookup result unchanged, without building anything
     * itself.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        scope.get<PaymentsRepositoryImpl>()
}

object PaymentsRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * AdditionalPaymentFilter is optional: getOrNull passes null when the scope has no definition
     * for it. Every other dependency here fails resolution when absent.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PaymentsRepositoryImpl(scope.get<ApiScopeImpl>(), scope.get<PaymentsMapperImpl>(), scope.get<UserRepository>(),
            scope.getOrNull<AdditionalPaymentFilter>())
}

/**
 * Payment execution requests all six of its dependencies by the exact type shown, among them the
 * PaymentsRepository interface.
 */
object PaymentExecutorDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PaymentExecutor(scope.get<AppReport>(), scope.get<NavCmdPipeline>(), scope.get<UserRepository>(),
            scope.get<GlobalBlockLoading>(), scope.get<PaymentsRepository>(), scope.get<NetworkErrorMessageHandler>())
}

/**
 * Gives the URL overrider the current context provider. PaymentWebViewViewModelDefinition obtains
 * the overrider through the scope.
 */
object PaymentWebUrlOverriderDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PaymentWebUrlOverrider(scope.get<ActualContextProvider>())
}

object PaymentWebViewViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Two runtime parameters are required, in order: a WebViewBundle, then a
        // PaymentScreenBundle. The constructor places the first at position two and the second at
        // position eight, so the bundles are not adjacent in the call.
        val (webViewBundle: WebViewBundle, paymentScreenBundle: PaymentScreenBundle) = parameters
        val htmlCache = scope.get<HtmlCacheImpl>()
        val linkResolver = scope.get<LinkResolver>()
        val eventsSender = scope.get<EventsSender>()
        val urlTransformer = scope.get<UrlTransformerImpl>()
        val userRepository = scope.get<UserRepository>()
        val commonStorage = scope.get<CommonStorageImpl>()
        val jsCheckerRepository = scope.get<JsCheckerRepositoryImpl>()
        val urlOverrider = scope.get<PaymentWebUrlOverrider>()
        return PaymentWebViewViewModel(htmlCache, webViewBundle, commonStorage, userRepository, urlTransformer,
            jsCheckerRepository, eventsSender, paymentScreenBundle, urlOverrider, linkResolver)
    }
}

/**
 * This view model needs only the remote settings getter.
 */
object FBroMoneyViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        FBroMoneyViewModel(scope.get<RemoteSettingsGetter>())
}

// Exposes the implementation singleton under its interface type
object PaymentsMapperDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Forwards to the PaymentsMapperImpl lookup without constructing anything.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        scope.get<PaymentsMapperImpl>()
}

/**
 * Builds the payments mapper from language settings, remote settings and the check-params
 * provider. PaymentsRepositoryImplDefinition requests it by this implementation type.
 */
object PaymentsMapperImplDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PaymentsMapperImpl(scope.get<LanguageSettings>(), scope.get<RemoteSettingsGetter>(), scope.get<ACCheckParamsProvider>())
}

object PaymentsContentMapperDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val errorMessageHandler = scope.get<NetworkErrorMessageHandler>()
        val paramsProvider = scope.get<ACCheckParamsProvider>()
        // The constructor takes the params provider first and the error handler second, the
        // reverse of the lookup order above.
        return PaymentsContentMapperImpl(paramsProvider, errorMessageHandler)
    }
}

object PaymentsStorageDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The SharedPreferences lookup carries a named qualifier, so only a definition registered
     * under that same name matches. An unqualified SharedPreferences definition is not used.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PaymentsStorageImpl(scope.get<SharedPreferences>(named("shared_prefs")), scope.get<RemoteSettingsGetter>(),
            scope.get<ACCheckParamsProvider>())
}

object EnableBiometricsDialogContractDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The dialog contract gets its content mapper by interface. The save repository is requested
     * as SaveQuickLoginRepositoryImpl, the same type that CreatePinCodeViewModel uses.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        EnableBiometricsDialogContractImpl(scope.get<EnableBiometricsDialogContentMapper>(),
            scope.get<QuickLoginErrorMessageHandler>(), scope.get<SaveQuickLoginRepositoryImpl>())
}

object PassAgainDialogContractDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Constructed with no dependencies and no parameters.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PassAgainDialogContractImpl()
}

object EnableBiometricsDialogContentMapperDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Built with no dependencies. EnableBiometricsDialogContractDefinition asks for it through the
     * EnableBiometricsDialogContentMapper interface.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        EnableBiometricsDialogContentMapperImpl()
}

object QuickLoginRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Uses the same collaborators as LoginRepositoryDefinition plus the last-login storage. The
     * storage is passed third, between the API wrapper and the post-login handler.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        QuickLoginRepositoryImpl(scope.get<AppReport>(), scope.get<LoginApiWrapperImpl>(), scope.get<LastLoginStorageImpl>(),
            scope.get<PostLoginHandlerImpl>())
}

object SaveQuickLoginRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Combines the user repository, quick-login storage and device-token wrapper, the latter two
     * requested by implementation type.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        SaveQuickLoginRepositoryImpl(scope.get<UserRepository>(), scope.get<QuickLoginStorageImpl>(),
            scope.get<DeviceTokenApiWrapperImpl>())
}

object CreatePinCodeViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * androidApplication() reads the Application held by Koin and fails when Koin was started
     * without an Android context. The same holds for the other definitions below that call it.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        CreatePinCodeViewModel(scope.get<AppReport>(), scope.androidApplication(), scope.get<QuickLoginErrorMessageHandler>(),
            scope.get<SaveQuickLoginRepositoryImpl>())
}

object QuickLoginViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // An AuthBundle and then a QuickLoginBundle must be passed as runtime parameters, in that
        // order. AuthErrorHandler is optional and becomes null when the scope does not define it,
        // unlike the other scope lookups here.
        val (authBundle: AuthBundle, quickLoginBundle: QuickLoginBundle) = parameters
        // Navigation goes through MainNavCmdPipelineImpl here, not the NavCmdPipelineImpl used by
        // MatchRepository and StakeExecutor.
        return QuickLoginViewModel(authBundle, scope.androidApplication(), scope.get<TokenSenderImpl>(),
            scope.get<UserRepository>(), scope.getOrNull<AuthErrorHandler>(), quickLoginBundle,
            scope.get<MainNavCmdPipelineImpl>(), scope.get<QuickLoginErrorMessageHandler>(),
            scope.get<QuickLoginRepositoryImpl>())
    }
}

// Exposes the implementation singleton under its interface type
object QuickLoginStorageDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Forwards to the QuickLoginStorageImpl lookup without constructing anything.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        scope.get<QuickLoginStorageImpl>()
}

object QuickLoginStorageImplDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Quick-login storage is built from the Android application object alone.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        QuickLoginStorageImpl(scope.androidApplication())
}

object PendingQuickLoginDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Has no dependencies, and each invocation constructs a new PendingQuickLoginImpl.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PendingQuickLoginImpl()
}

object RecoveryRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Recovery needs only the API scope, requested by its interface.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        RecoveryRepositoryImpl(scope.get<ApiScope>())
}
