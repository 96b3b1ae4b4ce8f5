package app.koin.definitions

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.PopupBanner
import com.work.app.model.Screen
import com.work.app.network.ApiScope
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.LinkResolver
import com.work.app.other.OrdinarItemBridge
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.PopupBannerRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.EmailRepository
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.LanguagesRepositoryImpl
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.SigmaExperimentsStorageImpl
import com.work.app.storage.impl.SpecialOffersStorageImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.UserStorageImpl
import com.work.app.storage.impl.VersionStorageImpl
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.viewModel.FavouriteViewModelCompose
import com.work.app.ui.emailFlow.change.impl.EmailChangeViewModel
import com.work.app.ui.emailFlow.confirm.impl.EmailConfirmViewModel
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsContentMapperImpl
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel
import com.work.app.ui.filesFlow.FilesContentMapper
import com.work.app.ui.filesFlow.impl.FilesViewModel
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsContentMapperImpl
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.ui.monoColoredFlow.MonoColoredViewModel
import com.work.app.ui.networkViewerFlow.domain.NVDomainContentMapper
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel
import com.work.app.ui.networkViewerFlow.domains.NVDomainsContentMapper
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel
import com.work.app.ui.popupBannerFlow.PopupBannerContentMapper
import com.work.app.ui.popupBannerFlow.impl.PopupBannerViewModel
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPopupWindowViewModel
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsContentMapperImpl
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsContentMapperImpl
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds one of thirty objects chosen by kind: 0 to 28 each have their own branch and every other
 * value, negative ones included, falls to the last branch. Being a Function2 over Scope and
 * ParametersHolder, an instance can be handed to Koin wherever a definition lambda is expected,
 * one instance per registered definition.
 */
class DefinitionDispatcher3(
    val kind: Int
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each get is resolved from the scope on every call, so a type with no matching definition
     * throws here when the object is requested, not when the module is loaded. The result is typed
     * Any, so the caller must cast it to the type the definition was registered for.
     */
    override fun invoke(_koin: Scope, it: ParametersHolder): Any {
        return when (kind) {
            0 -> {
                // No dependencies are needed; every call builds a fresh cache, and whether it is
                // then shared depends only on how this definition is registered.
                return MatchCacheImpl()
            }
            1 -> {
                // Resolves the concrete class from the scope instead of constructing it again, so
                // this definition hands out whatever the SpecialOffersStorageImpl definition
                // supplies, such as the object built by kind 3.
                return _koin.get<SpecialOffersStorageImpl>()
            }
            2 -> {
                // Needs both the Application and the preferences registered under the qualifier
                // shared_prefs; the qualifier must match exactly or resolution fails.
                return UserStorageImpl(
                    _koin.androidApplication(),
                    _koin.get<SharedPreferences>(named("shared_prefs"))
                )
            }
            3 -> {
                return SpecialOffersStorageImpl(
                    _koin.get<SharedPreferences>(named("shared_prefs"))
                )
            }
            4 -> {
                // Same pattern as kind 1: the object comes from the definition registered for
                // SigmaExperimentsStorageImpl, such as the one built by kind 5.
                return _koin.get<SigmaExperimentsStorageImpl>()
            }
            5 -> {
                return SigmaExperimentsStorageImpl(
                    _koin.get<SharedPreferences>(named("shared_prefs"))
                )
            }
            6 -> {
                // Encrypted preferences whose keysets are protected by an AES-256-GCM Android Keystore master key
                val context = _koin.androidContext()
                // Builds the master key with the AES-256-GCM scheme; the key lives in the Android
                // Keystore, so encrypted data written earlier can be read back only while that key
                // still exists.
                val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                // Keys are encrypted with deterministic AES-256-SIV so a lookup by key still finds
                // its entry, and values with AES-256-GCM. The file name must stay the same or
                // earlier data will not be found. Any GeneralSecurityException or IOException from
                // create or build leaves invoke uncaught.
                return EncryptedSharedPreferences.create(
                    context,
                    "SecurePreferences",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            7 -> {
                // Returns the object registered for LastLoginStorageImpl, such as the one built by
                // kind 8.
                return _koin.get<LastLoginStorageImpl>()
            }
            8 -> {
                // Both arguments are SharedPreferences, so only their order tells the constructor
                // which store is which; swapping them would still compile.
                return LastLoginStorageImpl(
                    _koin.get<SharedPreferences>(named("shared_prefs")),
                    _koin.get<SharedPreferences>(named("secure_prefs"))
                )
            }
            9 -> {
                return VersionStorageImpl(
                    _koin.get<SharedPreferences>(named("shared_prefs"))
                )
            }
            10 -> {
                // Returns the object registered for StatisticStorageImpl, such as the one built by
                // kind 11.
                return _koin.get<StatisticStorageImpl>()
            }
            11 -> {
                return StatisticStorageImpl(
                    _koin.get<SharedPreferences>(named("shared_prefs"))
                )
            }
            12 -> {
                // GameSettingsImpl is requested by its concrete class while kind 22 asks for the
                // GameSettings interface; Koin matches types exactly, so a definition must exist
                // for each type requested.
                return FastBetSettingsViewModel(
                    _koin.get<AppReport>(),
                    _koin.get<GameSettingsImpl>(),
                    _koin.get<UserRepository>(),
                    _koin.get<CurrenciesRepository>(),
                    _koin.get<RemoteSettingsGetter>()
                )
            }
            13 -> {
                // Six dependencies are passed in the order of the constructor's parameters; each
                // is resolved on its own, so a missing ApiScope or DeepLinkAnalyzer definition
                // fails the whole view model.
                return ProxySettingsViewModel(
                    _koin.get<ProxySettingsContentMapperImpl>(),
                    _koin.get<ApiScope>(),
                    _koin.get<AppReport>(),
                    _koin.get<ProxySettingsImpl>(),
                    _koin.get<DeepLinkAnalyzer>(),
                    _koin.get<RemoteSettingsGetter>()
                )
            }
            14 -> {
                return EmailSettingsViewModel(
                    _koin.get<UserRepository>(),
                    _koin.get<EmailSettingsContentMapperImpl>()
                )
            }
            15 -> {
                // The Screen is not taken from the scope but from the first parameter the caller
                // passes at injection; with no parameter, or one of another type, elementAt throws
                // and no view model is made.
                return FavouriteViewModelCompose(
                    it.elementAt<Screen>(0, Screen::class),
                    _koin.get<UserRepository>(),
                    _koin.get<FavouriteMatchesRepositoryImpl>()
                )
            }
            16 -> {
                // Kinds 16, 17 and 18 take the same four kinds of dependency but in different
                // orders, each following its own constructor, so the lists cannot be copied
                // between them.
                return EmailNewViewModel(
                    _koin.get<AppReport>(),
                    _koin.get<UserRepository>(),
                    _koin.get<EmailRepository>(),
                    _koin.get<NetworkErrorMessageHandler>()
                )
            }
            17 -> {
                return EmailConfirmViewModel(
                    _koin.get<AppReport>(),
                    _koin.get<UserRepository>(),
                    _koin.get<NetworkErrorMessageHandler>(),
                    _koin.get<EmailRepository>()
                )
            }
            18 -> {
                return EmailChangeViewModel(
                    _koin.get<UserRepository>(),
                    _koin.get<AppReport>(),
                    _koin.get<NetworkErrorMessageHandler>(),
                    _koin.get<EmailRepository>()
                )
            }
            19 -> {
                // Nine dependencies, including the coupon, search and favourite repositories and a
                // global loading blocker, all resolved before the view model exists, so a failure
                // in any one of them prevents its creation.
                return LanguageSettingsViewModel(
                    _koin.get<AppReport>(),
                    _koin.get<UserRepository>(),
                    _koin.get<CouponRepositoryImpl>(),
                    _koin.get<LanguageSettingsImpl>(),
                    _koin.get<GlobalBlockLoading>(),
                    _koin.get<LanguagesRepositoryImpl>(),
                    _koin.get<SearchMatchesRepository>(),
                    _koin.get<FavouriteMatchesRepositoryImpl>(),
                    _koin.get<LanguageSettingsContentMapperImpl>()
                )
            }
            20 -> {
                return SecuritySettingsViewModel(
                    _koin.get<AppReport>(),
                    _koin.get<UISettingsImpl>(),
                    _koin.get<CommonStorageImpl>(),
                    _koin.get<UserRepository>(),
                    _koin.get<QuickLoginStorageImpl>(),
                    _koin.get<SecuritySettingsContentMapperImpl>()
                )
            }
            21 -> {
                // UISettingsImpl is resolved by its concrete class here and in kind 20, so both
                // calls use the same definition.
                return BetSettingsViewModel(
                    _koin.get<BetSettingsImpl>(),
                    _koin.get<GameSettingsImpl>(),
                    _koin.get<UserRepository>(),
                    _koin.get<CurrenciesRepository>(),
                    _koin.get<RemoteSettingsGetter>(),
                    _koin.get<AppReport>(),
                    _koin.get<UISettingsImpl>()
                )
            }
            22 -> {
                // Unlike the other view models, this one asks for the BetSettings, GameSettings
                // and CouponRepository interfaces, so it gets whatever those interface definitions
                // bind, not the Impl classes used elsewhere.
                return OrdinarViewModel(
                    _koin.get<BonusesContentMapper>(),
                    _koin.get<CurrenciesRepository>(),
                    _koin.get<RemoteSettingsGetter>(),
                    _koin.get<AppReport>(),
                    _koin.get<BetSettings>(),
                    _koin.get<GameSettings>(),
                    _koin.get<UserRepository>(),
                    _koin.get<CouponRepository>(),
                    _koin.get<OrdinarItemBridge>(),
                    _koin.get<CouponErrorMessageHandler>()
                )
            }
            23 -> {
                return FastBetPopupWindowViewModel(
                    _koin.get<FastBetRepositoryImpl>()
                )
            }
            24 -> {
                // androidApplication throws if Koin was started without an Android context, so
                // kinds 2, 24, 27, 28 and the last branch all need that context.
                return FilesViewModel(
                    _koin.androidApplication(),
                    _koin.get<FilesContentMapper>()
                )
            }
            25 -> {
                // The banner is the first injection parameter even though it is the third
                // constructor argument; a caller passing no banner, or something else, makes
                // elementAt throw.
                return PopupBannerViewModel(
                    _koin.get<PopupBannerContentMapper>(),
                    _koin.get<AppReport>(),
                    it.elementAt<PopupBanner>(0, PopupBanner::class),
                    _koin.get<LinkResolver>(),
                    _koin.get<PopupBannerRepository>()
                )
            }
            26 -> {
                return MonoColoredViewModel(
                    _koin.get<UserRepository>()
                )
            }
            27 -> {
                // Kinds 27, 28 and the last branch share the error handler and the
                // NetworkTrafficStorage, and only 28 and the last branch also take a
                // caller-supplied String.
                return NVDomainsViewModel(
                    _koin.androidApplication(),
                    _koin.get<NetworkErrorMessageHandler>(),
                    _koin.get<NetworkTrafficStorage>(),
                    _koin.get<NVDomainsContentMapper>()
                )
            }
            28 -> {
                // The String comes from the caller's first parameter, for example
                // parametersOf(someString), and is not resolved from the scope.
                return NVDomainViewModel(
                    it.elementAt<String>(0, String::class),
                    _koin.androidApplication(),
                    _koin.get<NetworkErrorMessageHandler>(),
                    _koin.get<NetworkTrafficStorage>(),
                    _koin.get<NVDomainContentMapper>()
                )
            }
            else -> {
                // Reached for kind 29 and also for any value outside 0..29, such as 42 or -1; in
                // every such case a String must be passed as the first parameter or elementAt
                // throws.
                return NVHttpDataViewModel(
                    it.elementAt<String>(0, String::class),
                    _koin.androidApplication(),
                    _koin.get<NetworkErrorMessageHandler>(),
                    _koin.get<NetworkTrafficStorage>(),
                    _koin.get<NVHttpDataContentMapper>()
                )
            }
        }
    }
}
