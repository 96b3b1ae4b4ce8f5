/*
 * Maps a fixed integer index to one Koin factory body. Depending on the index, invoke either
 * builds a concrete repository or storage by pulling each constructor dependency from the given
 * scope, or looks up an instance already held under another class key and returns it typed as its
 * interface. The two kinds come in pairs. For example, index 9 builds UpdateRepositoryImpl and
 * index 7 returns whatever the scope holds under UpdateRepositoryImpl, so one object can be
 * reached through both its implementation and its interface. The index never changes after
 * construction, and nothing is cached here, so any sharing of instances depends on how Koin
 * registers each definition.
 */
package app.koin.definitions

import android.app.Application
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.mapper.PromoMediaMapper
import com.work.app.mapper.impl.FavouriteMatchesMapperImpl
import com.work.app.mapper.impl.PromoMediaMapperImpl
import com.work.app.mapper.impl.TechInfoMapperImpl
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.MatchesHandler
import com.work.app.other.impl.EventsImpl
import com.work.app.other.impl.MainNavCmdPipelineImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.repository.AppsFlyerRepository
import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.NewBonusesRepository
import com.work.app.repository.PopupBannerRepository
import com.work.app.repository.PromoCodeApplierRepository
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.SigmaRepository
import com.work.app.repository.SupportRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserPropertiesRepositoryDelegate
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.AppsFlyerRepositoryImpl
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.repository.impl.CountryInfoRepositoryImpl
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.IpInfoRepositoryImpl
import com.work.app.repository.impl.MatchTypeRepositoryImpl
import com.work.app.repository.impl.NewBonusesRepositoryImpl
import com.work.app.repository.impl.PopupBannerRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.PromoMediaRepositoryImpl
import com.work.app.repository.impl.RecoveryPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPromoCodeRepositoryImpl
import com.work.app.repository.impl.RemoteConfigRepositoryImpl
import com.work.app.repository.impl.SigmaRepositoryImpl
import com.work.app.repository.impl.SportGamesTvRepositoryImpl
import com.work.app.repository.impl.SupportRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.UpdateRepositoryImpl
import com.work.app.repository.impl.UserPropertiesRepositoryImpl
import com.work.app.storage.ABTestStorage
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.AppsFlyerStorage
import com.work.app.storage.BetSettings
import com.work.app.storage.ChannelStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.NewBonusesStorage
import com.work.app.storage.ProxySettings
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.SigmaExperimentsStorage
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.AppsFlyerStorageImpl
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.impl.ChannelStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.NewBonusesStorageImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.networkext.HttpDataStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication

// Koin single definitions of the repository and storage modules, selected by index
class KoinDefinitionSwitch(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Koin calls this with p1 as the resolving scope, and every nested get draws from that scope.
     * A get with a class argument looks up that key and casts the result to the type argument. If
     * no definition exists for a key, Koin throws, and the exception passes out of invoke.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // The index picks the branch. Values 0 through 28 have explicit cases, and any other
        // value, including a negative one, falls to the HttpDataStorage lookup at the end.
        val result = when(index) {
            // Alias case: returns the instance registered under TechInfoRepositoryImpl, the class
            // that index 1 builds, exposed as TechInfoRepository.
            0 -> p1.get<TechInfoRepository>(TechInfoRepositoryImpl::class)
            1 -> {
                // Dependencies are resolved in the order of these locals, which decides which
                // missing singletons Koin creates first. The constructor below takes them
                // positionally in a different order (remoteConfigRepository before
                // runtimeStorage), so a change to either list must be checked against the
                // constructor signature.
                val abTestStorage = p1.get<ABTestStorageImpl>(ABTestStorageImpl::class)
                val pushTokenStorage = p1.get<PushTokenStorageImpl>(PushTokenStorageImpl::class)
                val updateRepository = p1.get<UpdateRepositoryImpl>(UpdateRepositoryImpl::class)
                val customApiUrlsStorage = p1.get<CustomApiUrlsStorageImpl>(CustomApiUrlsStorageImpl::class)
                // JsCheckerIdsProvider, CommonStorage and UserRepository are looked up by their
                // own type as the key, while the rest here use an Impl class key. Each key
                // resolves only if a definition is registered under exactly that class.
                val jsCheckerIdsProvider = p1.get<JsCheckerIdsProvider>(JsCheckerIdsProvider::class)
                val apiScope = p1.get<ApiScopeImpl>(ApiScopeImpl::class)
                val commonStorage = p1.get<CommonStorage>(CommonStorage::class)
                val channelStorage = p1.get<ChannelStorageImpl>(ChannelStorageImpl::class)
                val techInfoMapper = p1.get<TechInfoMapperImpl>(TechInfoMapperImpl::class)
                val userRepository = p1.get<UserRepository>(UserRepository::class)
                val ipInfoRepository = p1.get<IpInfoRepositoryImpl>(IpInfoRepositoryImpl::class)
                val runtimeStorage = p1.get<ApplicationRuntimeStorageImpl>(ApplicationRuntimeStorageImpl::class)
                val remoteConfigRepository = p1.get<RemoteConfigRepositoryImpl>(RemoteConfigRepositoryImpl::class)
                TechInfoRepositoryImpl(
                    abTestStorage, pushTokenStorage, updateRepository, customApiUrlsStorage,
                    jsCheckerIdsProvider, apiScope, commonStorage, channelStorage, techInfoMapper,
                    userRepository, ipInfoRepository, remoteConfigRepository, runtimeStorage
                )
            }
            // Looks up the API scope under the ApiScopeImpl key, whereas indices 5, 8, 18 and 23
            // use the ApiScope key.
            2 -> MatchTypeRepositoryImpl(p1.get<ApiScope>(ApiScopeImpl::class))
            // The delegate is optional: getOrNull passes null when nothing is registered for
            // UserPropertiesRepositoryDelegate. Every other argument uses get and fails on a
            // missing definition.
            3 -> UserPropertiesRepositoryImpl(
                p1.getOrNull(UserPropertiesRepositoryDelegate::class),
                p1.get<UISettings>(UISettingsImpl::class),
                p1.get<BetSettings>(BetSettingsImpl::class),
                p1.get<GameSettings>(GameSettingsImpl::class),
                p1.get<ProxySettings>(ProxySettingsImpl::class),
                p1.get<LanguageSettings>(LanguageSettingsImpl::class),
                p1.get<QuickLoginStorage>(QuickLoginStorageImpl::class),
                p1.get<ApplicationRuntimeStorage>(ApplicationRuntimeStorageImpl::class)
            )
            // Alias case for the NewBonusesRepositoryImpl that index 6 builds.
            4 -> p1.get<NewBonusesRepository>(NewBonusesRepositoryImpl::class)
            5 -> SportGamesTvRepositoryImpl(p1.get<ApiScope>(ApiScope::class))
            6 -> NewBonusesRepositoryImpl(
                p1.get<UserRepository>(UserRepository::class),
                p1.get<NewBonusesStorage>(NewBonusesStorageImpl::class)
            )
            // Alias case for the UpdateRepositoryImpl that index 9 builds.
            7 -> p1.get<UpdateRepository>(UpdateRepositoryImpl::class)
            8 -> PromoMediaRepositoryImpl(
                p1.get<ApiScope>(ApiScope::class),
                p1.get<ABTestStorage>(ABTestStorageImpl::class),
                p1.get<UserRepository>(UserRepository::class),
                p1.get<PromoMediaMapper>(PromoMediaMapperImpl::class)
            )
            // RemoteSettingsGetter is fetched through the RemoteSettingsStorage key, so the
            // storage object is handed over through its getter type. Indices 21 and 22 read the
            // same key as the concrete storage type.
            9 -> UpdateRepositoryImpl(
                p1.get<ChannelStorage>(ChannelStorageImpl::class),
                p1.get<LanguageSettings>(LanguageSettingsImpl::class),
                p1.get<MainNavCmdPipeline>(MainNavCmdPipelineImpl::class),
                p1.get<CountryCodeProvider>(CountryCodeProviderImpl::class),
                p1.get<RemoteSettingsGetter>(RemoteSettingsStorage::class),
                p1.get<ACCheckParamsProvider>(ACCheckParamsProvider::class)
            )
            // androidApplication() returns the Application registered with Koin. Without one, this
            // case and every other case that calls it fail to resolve.
            10 -> AppsFlyerRepositoryImpl(
                p1.androidApplication(),
                p1.get<AppsFlyerStorage>(AppsFlyerStorageImpl::class),
                p1.get<DeepLinkAnalyzer>(DeepLinkAnalyzer::class),
                p1.get<MainNavCmdPipeline>(MainNavCmdPipelineImpl::class)
            )
            // Alias case for the AppsFlyerRepositoryImpl that index 10 builds.
            11 -> p1.get<AppsFlyerRepository>(AppsFlyerRepositoryImpl::class)
            12 -> CountryInfoRepositoryImpl(
                p1.androidApplication(),
                p1.get<IpInfoRepository>(IpInfoRepositoryImpl::class)
            )
            // CommonStorage here is keyed by CommonStorageImpl, unlike indices 1 and 15, which use
            // the CommonStorage key.
            13 -> RegPromoCodeRepositoryImpl(
                p1.get<CommonStorage>(CommonStorageImpl::class),
                p1.get<FAPromoCodeRepository>(FAPromoCodeRepositoryImpl::class)
            )
            // Alias case for the SigmaRepositoryImpl that index 15 builds.
            14 -> p1.get<SigmaRepository>(SigmaRepositoryImpl::class)
            15 -> {
                // The report is resolved first but passed fourth, after application, commonStorage
                // and userRepository, because constructor arguments are positional.
                val report = p1.get<AppReport>(AppReport::class)
                val application: Application = p1.androidApplication()
                val commonStorage = p1.get<CommonStorage>(CommonStorage::class)
                val userRepository = p1.get<UserRepository>(UserRepository::class)
                val experimentsStorage = p1.get<SigmaExperimentsStorage>(SigmaExperimentsStorage::class)
                SigmaRepositoryImpl(application, commonStorage, userRepository, report, experimentsStorage)
            }
            // Alias cases: 16 returns index 18's PopupBannerRepositoryImpl, and 17 returns index
            // 23's FavouriteMatchesRepositoryImpl.
            16 -> p1.get<PopupBannerRepository>(PopupBannerRepositoryImpl::class)
            17 -> p1.get<FavouriteMatchesRepository>(FavouriteMatchesRepositoryImpl::class)
            18 -> {
                // Every dependency in this case is looked up by its interface key. The mapper,
                // pipeline and remote config must therefore be registered under PromoMediaMapper,
                // MainNavCmdPipeline and RemoteConfigRepository, not under their Impl classes as
                // in indices 8, 9 and 1.
                val apiScope = p1.get<ApiScope>(ApiScope::class)
                val userRepository = p1.get<UserRepository>(UserRepository::class)
                val mapper = p1.get<PromoMediaMapper>(PromoMediaMapper::class)
                val pipeline = p1.get<MainNavCmdPipeline>(MainNavCmdPipeline::class)
                val remoteConfigRepository = p1.get<RemoteConfigRepository>(RemoteConfigRepository::class)
                PopupBannerRepositoryImpl(userRepository, remoteConfigRepository, apiScope, mapper, pipeline)
            }
            // Alias case for the CountryCodeProviderImpl that index 25 builds.
            19 -> p1.get<CountryCodeProvider>(CountryCodeProviderImpl::class)
            // Uses the same four dependencies as indices 21 and 22, but typed as interfaces and
            // with PhoneNumberUtil passed before the application.
            20 -> AuthPhoneInfoRepositoryImpl(
                p1.get<PhoneNumberUtil>(PhoneNumberUtil::class),
                p1.androidApplication(),
                p1.get<IpInfoRepository>(IpInfoRepositoryImpl::class),
                p1.get<RemoteSettingsGetter>(RemoteSettingsStorage::class)
            )
            21 -> {
                // Indices 21 and 22 resolve identical dependencies and differ only in which
                // repository class they build. Here the ip-info and remote-settings objects are
                // taken as their concrete types.
                val phoneNumberUtil = p1.get<PhoneNumberUtil>(PhoneNumberUtil::class)
                val application: Application = p1.androidApplication()
                val ipInfoRepository = p1.get<IpInfoRepositoryImpl>(IpInfoRepositoryImpl::class)
                val remoteSettings = p1.get<RemoteSettingsStorage>(RemoteSettingsStorage::class)
                RegPhoneInfoRepositoryImpl(application, phoneNumberUtil, ipInfoRepository, remoteSettings)
            }
            22 -> {
                val phoneNumberUtil = p1.get<PhoneNumberUtil>(PhoneNumberUtil::class)
                val application: Application = p1.androidApplication()
                val ipInfoRepository = p1.get<IpInfoRepositoryImpl>(IpInfoRepositoryImpl::class)
                val remoteSettings = p1.get<RemoteSettingsStorage>(RemoteSettingsStorage::class)
                RecoveryPhoneInfoRepositoryImpl(application, phoneNumberUtil, ipInfoRepository, remoteSettings)
            }
            23 -> {
                val apiScope = p1.get<ApiScope>(ApiScope::class)
                val report = p1.get<AppReport>(AppReport::class)
                // Events and the navigation pipeline use concrete class keys. The pipeline here is
                // NavCmdPipelineImpl, not the MainNavCmdPipelineImpl used by indices 9, 10 and 18.
                val events = p1.get<EventsImpl>(EventsImpl::class)
                val matchesHandler = p1.get<MatchesHandler>(MatchesHandler::class)
                val navCmdPipeline = p1.get<NavCmdPipelineImpl>(NavCmdPipelineImpl::class)
                val userRepository = p1.get<UserRepository>(UserRepository::class)
                val errorMessageHandler = p1.get<NetworkErrorMessageHandler>(NetworkErrorMessageHandler::class)
                val favouriteMatchesMapper = p1.get<FavouriteMatchesMapperImpl>(FavouriteMatchesMapperImpl::class)
                // navCmdPipeline and errorMessageHandler go second and third although they are
                // resolved later, so reordering the locals does not change the arguments but
                // reordering this list does.
                FavouriteMatchesRepositoryImpl(
                    apiScope, navCmdPipeline, errorMessageHandler, report, events, matchesHandler,
                    userRepository, favouriteMatchesMapper
                )
            }
            // Returns whatever is registered under SupportRepositoryImpl; no index in this switch
            // constructs that class.
            24 -> p1.get<SupportRepository>(SupportRepositoryImpl::class)
            25 -> CountryCodeProviderImpl(
                p1.androidApplication(),
                p1.get<CommonStorage>(CommonStorageImpl::class)
            )
            // Returns whatever is registered under PromoCodeApplierRepositoryImpl; no index in
            // this switch constructs that class.
            26 -> p1.get<PromoCodeApplierRepository>(PromoCodeApplierRepositoryImpl::class)
            // Alias case for the StoriesStatisticsStorageImpl that index 28 builds.
            27 -> p1.get<StoriesStatisticsStorage>(StoriesStatisticsStorageImpl::class)
            // Built from the Application alone, with no other scope lookups.
            28 -> StoriesStatisticsStorageImpl(p1.androidApplication())
            else -> p1.get<HttpDataStorage>(HttpDataStorageImpl::class)
        }
        // The value is returned as Any?, so nothing in this method checks it against the type the
        // definition is registered for.
        return result
    }
}
