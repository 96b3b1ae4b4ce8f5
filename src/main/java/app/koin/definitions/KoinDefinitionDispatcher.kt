/*
 * Builds one of many app dependencies for Koin. It works as a definition lambda because it
 * implements Function2 of Scope and ParametersHolder. Koin calls invoke with the resolving scope,
 * and the index fixed at construction picks a branch. That branch either constructs an object from
 * dependencies pulled out of the scope or forwards to another registered type. The parameters
 * holder is never read, so values supplied at injection time change nothing. Branches lean on each
 * other's types: index 18 needs the AccountsRepositoryImpl that index 5 builds, and indices 7 and
 * 20 resolve types that 8 and 21 construct.
 */
package app.koin.definitions

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.mapper.impl.LanguagesMapperImpl
import com.work.app.model.AdditionalPaymentFilterImpl
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.impl.LoginApiWrapperImpl
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.MenuSettingsResolver
import com.work.app.other.ShareMatchDelegateImpl
import com.work.app.other.StoriesElementLoader
import com.work.app.other.impl.CInitializer
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.PostLoginHandlerImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.other.impl.VerificationPhoneInfoRepository
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.AccountsRepositoryImpl
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.repository.impl.ChangePasswordRepositoryImpl
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.HistoryRepositoryImpl
import com.work.app.repository.impl.IpInfoRepositoryImpl
import com.work.app.repository.impl.LanguagesRepositoryImpl
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.repository.impl.PromoCodeResolverImpl
import com.work.app.repository.impl.RecoveryPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegistrationRepositoryImpl
import com.work.app.repository.impl.TransactionsRepositoryImpl
import com.work.app.repository.impl.VerificationRepositoryImpl
import com.work.app.repository.impl.WebGamesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.RegistrationStorageImpl
import com.work.app.storage.impl.SegmenterStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.ui.authorization.utils.ErrorEventHandlerImpl
import com.work.app.ui.paymentFlow.impl.PaymentsContentMapperImpl
import com.work.app.ui.secret.impl.SecretContentMapperDelegateImpl
import com.work.app.ui.settingsFlow.impl.SettingsContentMapperImpl
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCoreCompose.decompose.NavigationComponentImpl
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.impl.PopupWindowsHostImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body shared by several modules; [index] selects which dependency is built.
 */
class KoinDefinitionDispatcher(
    val index: Int,
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Returns Any? because one body serves every index. The value is cast to the registered type
     * only later, so an index that does not match its definition's declared type fails at that
     * cast rather than here. Each scope.get throws if the requested type has no definition visible
     * from scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        when (index) {
            // Indices 0, 2, 25 and 26 take no dependencies and create a new object each time
            // invoke runs.
            0 -> SettingsContentMapperImpl()
            // Forwards to whatever definition is registered for PaymentsContentMapperImpl instead
            // of constructing one, so this index returns exactly what that definition yields; 7,
            // 19 and 20 work the same way.
            1 -> scope.get<PaymentsContentMapperImpl>()
            2 -> SecretContentMapperDelegateImpl()
            // Asks for the ApiScope interface here, while indices 5, 8, 10, 11 and 21 ask for
            // ApiScopeImpl, so both types must resolve in the scope.
            3 -> HistoryRepositoryImpl(scope.get<ApiScope>(), scope.get<UserRepository>())
            4 -> LanguagesRepositoryImpl(scope.get<ApiScope>(), scope.get<LanguagesMapperImpl>())
            // The locals are resolved top to bottom, so their definitions run in that order. They
            // are then passed in the constructor's own order, which differs: userRepository goes
            // first and apiScope third.
            5 -> {
                val apiScope = scope.get<ApiScopeImpl>()
                val userRepository = scope.get<UserRepository>()
                val segmenterStorage = scope.get<SegmenterStorageImpl>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                val checkParamsProvider = scope.get<ACCheckParamsProvider>()
                AccountsRepositoryImpl(
                    userRepository,
                    remoteSettingsStorage,
                    apiScope,
                    segmenterStorage,
                    checkParamsProvider
                )
            }
            // Ten collaborators are resolved in argument order, several of them types other
            // indices here build, such as ChangePasswordRepositoryImpl (13) and
            // PromoCodeResolverImpl (9).
            6 -> RegistrationRepositoryImpl(
                scope.get<LoginRepositoryImpl>(),
                scope.get<ChangePasswordRepositoryImpl>(),
                scope.get<ApiScope>(),
                scope.get<AppReportImpl>(),
                scope.get<CommonStorageImpl>(),
                scope.get<LoginApiWrapperImpl>(),
                scope.get<PostLoginHandlerImpl>(),
                scope.get<PromoCodeResolverImpl>(),
                scope.get<RegistrationStorageImpl>(),
                scope.get<FAPromoCodeRepositoryImpl>()
            )
            // Only index 8 constructs CurrenciesRepositoryImpl. If that type's own definition used
            // index 7, resolving it would call back into itself.
            7 -> scope.get<CurrenciesRepositoryImpl>()
            8 -> {
                val apiScope = scope.get<ApiScopeImpl>()
                // androidApplication() reads the Application registered with the Koin context and
                // throws if none was registered.
                val application = scope.androidApplication()
                val ipInfoRepository = scope.get<IpInfoRepositoryImpl>()
                val languageSettings = scope.get<LanguageSettingsImpl>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                CurrenciesRepositoryImpl(
                    languageSettings,
                    apiScope,
                    application,
                    ipInfoRepository,
                    remoteSettingsStorage
                )
            }
            9 -> PromoCodeResolverImpl(scope.get<RemoteSettingsStorage>())
            10 -> WebGamesRepositoryImpl(
                scope.get<ApiScopeImpl>(),
                scope.get<RemoteSettingsStorage>(),
                scope.get<ACCheckParamsProvider>()
            )
            // Same pair of collaborators as HistoryRepositoryImpl at index 3, but this branch asks
            // for the ApiScopeImpl implementation rather than the interface.
            11 -> VerificationRepositoryImpl(scope.get<ApiScopeImpl>(), scope.get<UserRepository>())
            12 -> TransactionsRepositoryImpl(scope.get<ApiScope>())
            13 -> ChangePasswordRepositoryImpl(scope.get<ApiScope>())
            14 -> AuthRepositoryImpl(
                scope.get<ApiScope>(),
                scope.get<LoginApiWrapperImpl>(),
                scope.get<PostLoginHandlerImpl>()
            )
            // Indices 15 and 16 pass the same fixed name "secondary" to their hosts and do no
            // scope lookup.
            15 -> ComposeDialogsRoutingHostImpl("secondary")
            16 -> PopupWindowsHostImpl("secondary")
            17 -> StoriesComponentController(
                scope.get<AppReport>(),
                scope.get<NavCmdPipelineImpl>(),
                scope.get<StoriesElementLoader>(),
                scope.get<StoriesStatisticsStorageImpl>()
            )
            // Depends on AccountsRepositoryImpl, the type built by index 5.
            18 -> CInitializer(scope.get<AccountsRepositoryImpl>())
            19 -> scope.get<ShareMatchDelegateImpl>()
            // Like 7, this forwards. Index 21 constructs UrlTransformerImpl, so this index returns
            // whatever that type's definition yields.
            20 -> scope.get<UrlTransformerImpl>()
            // Mixes interface lookups (CommonStorage, UISettings, LanguageSettings) with the
            // ApiScopeImpl implementation. commonStorage is resolved second but passed fourth, and
            // userRepository is resolved fifth but passed last.
            21 -> {
                val apiScope = scope.get<ApiScopeImpl>()
                val commonStorage = scope.get<CommonStorage>()
                val uiSettings = scope.get<UISettings>()
                val languageSettings = scope.get<LanguageSettings>()
                val userRepository = scope.get<UserRepository>()
                val languageIdProvider = scope.get<LanguageIdProvider>()
                val remoteSettingsGetter = scope.get<RemoteSettingsGetter>()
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
            22 -> AdditionalPaymentFilterImpl(scope.get<RemoteSettingsStorage>())
            23 -> {
                val application = scope.androidApplication()
                val userRepository = scope.get<UserRepository>()
                val remoteSettingsStorage = scope.get<RemoteSettingsStorage>()
                // The Application comes from the Koin context, not from scope.get, so it needs no
                // separate definition.
                MenuSettingsResolver(
                    application,
                    remoteSettingsStorage,
                    userRepository
                )
            }
            // PhoneNumberUtil.getInstance() returns libphonenumber's shared instance. Indices 24,
            // 27, 28 and the fallback therefore all hand the same utility object to their phone
            // repositories.
            24 -> VerificationPhoneInfoRepository(
                PhoneNumberUtil.getInstance(),
                scope.androidApplication(),
                scope.get<IpInfoRepositoryImpl>(),
                scope.get<RemoteSettingsStorage>()
            )
            25 -> NavigationComponentImpl()
            26 -> ErrorEventHandlerImpl()
            27 -> AuthPhoneInfoRepositoryImpl(
                PhoneNumberUtil.getInstance(),
                scope.androidApplication(),
                scope.get<IpInfoRepositoryImpl>(),
                scope.get<RemoteSettingsStorage>()
                )
            28 -> {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // Arguments go application first, then the utility, the reverse of indices 24 and
                // 27.
                RegPhoneInfoRepositoryImpl(
                    scope.androidApplication(),
                    phoneNumberUtil,
                    scope.get<IpInfoRepositoryImpl>(),
                    scope.get<RemoteSettingsStorage>()
                )
            }
            else -> {
                // Reached by every index outside 0 to 28, including negatives and values above 28,
                // so any such index builds a RecoveryPhoneInfoRepositoryImpl.
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                RecoveryPhoneInfoRepositoryImpl(
                    scope.androidApplication(),
                    phoneNumberUtil,
                    scope.get<IpInfoRepositoryImpl>(),
                    scope.get<RemoteSettingsStorage>()
                )
            }
        }
}
