/*
 * Supplies the bodies of Koin definitions for a preview module and a repository module, one body
 * per integer position, all in a single class. Each instance is fixed to one position. Koin calls
 * invoke with the resolving scope and the definition parameters, and the branch for that position
 * pulls its dependencies with scope.get and then builds or returns the object. Some branches only
 * forward an interface request to a concrete class looked up in the scope. Others construct that
 * concrete class, so a forwarded request lands in the constructing body when the module registers
 * that class. Nothing is kept between calls beyond what the scope holds.
 */
package app.koin.definitions

import android.app.Application
import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.work.app.koin.previewModule
import com.work.app.koin.repositoryModule
import com.work.app.mapper.LiveVideosMapper
import com.work.app.mapper.SplashScreensMapper
import com.work.app.mapper.SportClubMapper
import com.work.app.mapper.impl.LiveVideosMapperImpl
import com.work.app.mapper.impl.SplashScreensMapperImpl
import com.work.app.mapper.impl.SportClubMapperImpl
import com.work.app.model.ChampMatchesFilter1
import com.work.app.model.ChampMatchesFilter2
import com.work.app.model.TimeFilter
import com.work.app.network.ApiScope
import com.work.app.network.DeviceTokenApiWrapper
import com.work.app.network.LoginApiWrapper
import com.work.app.network.UserApiWrapper
import com.work.app.network.impl.DeviceTokenApiWrapperImpl
import com.work.app.network.impl.LoginApiWrapperImpl
import com.work.app.network.impl.UserApiWrapperImpl
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.network.provider.InternalBaseApiHelper
import com.work.app.network.provider.InternalVideosApiProvider
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.EventsSender
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.MatchesHandler
import com.work.app.other.PostLoginHandler
import com.work.app.other.UserRepositoryInitializer
import com.work.app.other.impl.ActualActivityProviderImpl
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.EventsImpl
import com.work.app.other.impl.PostLoginHandlerImpl
import com.work.app.other.impl.UserRepositoryInitializerImpl
import com.work.app.remote.CdnConfigLoader
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.impl.FirebaseReport
import com.work.app.report.impl.LocalEventsReport
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.LiveSportsRepository
import com.work.app.repository.MessagesRepository
import com.work.app.repository.PromoCodeResolver
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.ResultsRepository
import com.work.app.repository.SessionRepository
import com.work.app.repository.SplashRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.AllSportsRepositoryImpl
import com.work.app.repository.impl.ChampMatchesFilter1RepositoryImpl
import com.work.app.repository.impl.ChampMatchesFilter2RepositoryImpl
import com.work.app.repository.impl.EmailRepository
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.LineSportsRepositoryImpl
import com.work.app.repository.impl.LiveMatchesRepositoryImpl
import com.work.app.repository.impl.LiveSportsRepositoryImpl
import com.work.app.repository.impl.LiveVideosRepositoryImpl
import com.work.app.repository.impl.LivechatWebRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.PromoCodeResolverImpl
import com.work.app.repository.impl.RemoteConfigRepositoryImpl
import com.work.app.repository.impl.ResultsRepositoryImpl
import com.work.app.repository.impl.SessionRepositoryImpl
import com.work.app.repository.impl.SplashRepositoryImpl
import com.work.app.repository.impl.SupportRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.TokenSenderImpl
import com.work.app.repository.impl.UpdateRepositoryImpl
import com.work.app.repository.impl.UserRepositoryImpl
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.LastLoginStorage
import com.work.app.storage.LivechatTokenStorage
import com.work.app.storage.PushTokenStorage
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.SplashScreensStorage
import com.work.app.storage.UserStorage
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.storage.impl.RemoteConfigStorageImpl
import com.work.app.storage.impl.SplashScreensStorageImpl
import com.work.app.storage.impl.UserStorageImpl
import com.work.app.uiCoreCompose.preview.PreviewAppReport
import com.work.app.uiCoreCompose.preview.PreviewLanguageSettings
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition bodies of the preview and repository modules, picked by position.
class DefinitionLambda(
    @JvmField val position: Int
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Kotlin models a function type with receiver, Scope.(ParametersHolder) -> T, as a
     * two-argument function, so an instance of this class can stand in for such a definition
     * lambda. Scope is where dependencies are looked up, and holder carries the values the caller
     * passed at resolution time. The result is typed Any, so the type the module declares for a
     * position must match what that branch returns. Only position 26 reads holder.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): Any {
        // Positions 0 to 2 reference previewModule and 3 to 28 reference repositoryModule. Any
        // other value, negative or above 28, falls to the else branch, so an instance built with
        // position 29 or -1 yields a MessagesRepositoryImpl instead of failing.
        return when (position) {
            0 -> {
                previewModule
                // androidContext() reads the Context registered with the Koin application, so this
                // body works only after the app was started with an Android context; otherwise the
                // lookup throws.
                val context: Context = scope.androidContext()
                // A new activity provider is made on each call rather than taken from the scope,
                // so it is shared only with the context provider built on the next line.
                val actualActivityProvider = ActualActivityProviderImpl()
                ActualContextProviderImpl(context, actualActivityProvider)
            }
            1 -> {
                previewModule
                // Returns the existing PreviewAppReport value without constructing anything, so
                // every resolution through this body yields the same reference.
                PreviewAppReport
            }
            2 -> {
                previewModule
                // As in position 1, the PreviewLanguageSettings value is returned as it is.
                PreviewLanguageSettings
            }
            3 -> {
                repositoryModule
                // Each scope.get passes null for qualifier and parameters, so it resolves the
                // unqualified definition for that class and throws if none exists. Lookups run in
                // order, and the repository is constructed only once all four are found.
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val eventsSender: EventsSender = scope.get(EventsSender::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                // The resolver is looked up by its implementation class, not by the
                // PromoCodeResolver interface, so it comes from whatever definition is keyed on
                // PromoCodeResolverImpl.
                val promoCodeResolver: PromoCodeResolver = scope.get(PromoCodeResolverImpl::class, null, null)
                PromoCodeApplierRepositoryImpl(apiScope, eventsSender, userRepository, promoCodeResolver)
            }
            4 -> {
                repositoryModule
                // Answers a request for SessionRepository by resolving SessionRepositoryImpl, the
                // class that position 6 constructs. Whether callers share one instance depends on
                // how that definition is declared.
                scope.get<SessionRepository>(SessionRepositoryImpl::class, null, null)
            }
            5 -> {
                repositoryModule
                // Thirteen dependencies are gathered here. The three API helpers, AppReport and
                // GlobalBlockLoading are looked up by their own types, while the rest are looked
                // up by their Impl classes.
                val baseApiHelper: InternalBaseApiHelper = scope.get(InternalBaseApiHelper::class, null, null)
                val adminApiHelper: InternalAdminApiHelper = scope.get(InternalAdminApiHelper::class, null, null)
                val videosApiProvider: InternalVideosApiProvider =
                    scope.get(InternalVideosApiProvider::class, null, null)
                val userRepositoryInitializer: UserRepositoryInitializer =
                    scope.get(UserRepositoryInitializerImpl::class, null, null)
                val appReport: AppReport = scope.get(AppReport::class, null, null)
                val userStorage: UserStorage = scope.get(UserStorageImpl::class, null, null)
                // The EventsSender here comes from the EventsImpl definition, while position 3
                // asks for EventsSender by interface. Whether the two are the same object depends
                // on how the module registers them.
                val eventsSender: EventsSender = scope.get(EventsImpl::class, null, null)
                val gameSettings: GameSettings = scope.get(GameSettingsImpl::class, null, null)
                val userApiWrapper: UserApiWrapper = scope.get(UserApiWrapperImpl::class, null, null)
                val quickLoginStorage: QuickLoginStorage = scope.get(QuickLoginStorageImpl::class, null, null)
                val globalBlockLoading: GlobalBlockLoading = scope.get(GlobalBlockLoading::class, null, null)
                val livechatTokenStorage: LivechatTokenStorage =
                    scope.get(LivechatTokenStorageImpl::class, null, null)
                val deviceTokenApiWrapper: DeviceTokenApiWrapper =
                    scope.get(DeviceTokenApiWrapperImpl::class, null, null)
                // Arguments are passed positionally in the constructor's order, so the order here
                // must follow any change to UserRepositoryImpl's parameter list.
                UserRepositoryImpl(
                    baseApiHelper,
                    adminApiHelper,
                    videosApiProvider,
                    userRepositoryInitializer,
                    appReport,
                    userStorage,
                    eventsSender,
                    gameSettings,
                    userApiWrapper,
                    quickLoginStorage,
                    globalBlockLoading,
                    livechatTokenStorage,
                    deviceTokenApiWrapper
                )
            }
            6 -> {
                repositoryModule
                val appReport: AppReport = scope.get(AppReport::class, null, null)
                // The login wrapper, last-login storage and post-login handler are all resolved
                // through their Impl classes; only AppReport is looked up by its own type.
                val loginApiWrapper: LoginApiWrapper = scope.get(LoginApiWrapperImpl::class, null, null)
                val lastLoginStorage: LastLoginStorage = scope.get(LastLoginStorageImpl::class, null, null)
                val postLoginHandler: PostLoginHandler = scope.get(PostLoginHandlerImpl::class, null, null)
                SessionRepositoryImpl(appReport, loginApiWrapper, lastLoginStorage, postLoginHandler)
            }
            7 -> {
                repositoryModule
                // Forwards IdsRepository to the IdsRepositoryImpl definition, the class position 8
                // constructs. Position 23 also asks for IdsRepositoryImpl directly.
                scope.get<IdsRepository>(IdsRepositoryImpl::class, null, null)
            }
            8 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val sportClubMapper: SportClubMapper = scope.get(SportClubMapperImpl::class, null, null)
                // The local is typed as RemoteSettingsGetter but filled from the
                // RemoteSettingsStorage definition, which compiles only because that storage type
                // is assignable to the getter type. The same lookup recurs in positions 14, 16,
                // 19, 22, 24 and 25.
                val remoteSettingsGetter: RemoteSettingsGetter = scope.get(RemoteSettingsStorage::class, null, null)
                val checkParamsProvider: ACCheckParamsProvider = scope.get(ACCheckParamsProvider::class, null, null)
                IdsRepositoryImpl(apiScope, sportClubMapper, remoteSettingsGetter, checkParamsProvider)
            }
            9 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val commonStorage: CommonStorage = scope.get(CommonStorageImpl::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                val pushTokenStorage: PushTokenStorage = scope.get(PushTokenStorageImpl::class, null, null)
                val applicationRuntimeStorage: ApplicationRuntimeStorage =
                    scope.get(ApplicationRuntimeStorageImpl::class, null, null)
                // Resolving the token sender first resolves ApiScope, CommonStorage,
                // UserRepository, PushTokenStorage and ApplicationRuntimeStorage, the storages
                // through their Impl classes.
                TokenSenderImpl(apiScope, commonStorage, userRepository, pushTokenStorage, applicationRuntimeStorage)
            }
            10 -> {
                repositoryModule
                // Forwards ResultsRepository to ResultsRepositoryImpl, which position 11
                // constructs from ApiScope alone.
                scope.get<ResultsRepository>(ResultsRepositoryImpl::class, null, null)
            }
            11 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                ResultsRepositoryImpl(apiScope)
            }
            12 -> {
                repositoryModule
                // Forwards AllSportsRepository to AllSportsRepositoryImpl, constructed in position
                // 14.
                scope.get<AllSportsRepository>(AllSportsRepositoryImpl::class, null, null)
            }
            13 -> {
                repositoryModule
                // The livechat repository takes no ApiScope. It is built from tech info, the user
                // repository and language settings, with tech info and language settings looked up
                // by their Impl classes.
                val techInfoRepository: TechInfoRepository = scope.get(TechInfoRepositoryImpl::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                val languageSettings: LanguageSettings = scope.get(LanguageSettingsImpl::class, null, null)
                LivechatWebRepositoryImpl(techInfoRepository, userRepository, languageSettings)
            }
            14 -> {
                repositoryModule
                val languageSettings: LanguageSettings = scope.get(LanguageSettingsImpl::class, null, null)
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val remoteSettingsGetter: RemoteSettingsGetter = scope.get(RemoteSettingsStorage::class, null, null)
                // Argument order is languageSettings, apiScope, remoteSettingsGetter, matching the
                // lookup order above.
                AllSportsRepositoryImpl(languageSettings, apiScope, remoteSettingsGetter)
            }
            15 -> {
                repositoryModule
                // Forwards RemoteConfigRepository to RemoteConfigRepositoryImpl, which position 16
                // constructs.
                scope.get<RemoteConfigRepository>(RemoteConfigRepositoryImpl::class, null, null)
            }
            16 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val cdnConfigLoader: CdnConfigLoader = scope.get(CdnConfigLoader::class, null, null)
                // androidApplication() returns the Application registered with Koin and, like
                // androidContext() in position 0, throws when no Android context was given at
                // startup.
                val application: Application = scope.androidApplication()
                val gameSettings: GameSettingsImpl = scope.get(GameSettingsImpl::class, null, null)
                val firebaseReport: FirebaseReport = scope.get(FirebaseReport::class, null, null)
                val firebaseFirestore: FirebaseFirestore = scope.get(FirebaseFirestore::class, null, null)
                // GameSettingsImpl, UpdateRepositoryImpl and RemoteConfigStorageImpl are typed by
                // concrete classes here, so the constructor receives them as those classes rather
                // than as interfaces.
                val updateRepository: UpdateRepositoryImpl = scope.get(UpdateRepositoryImpl::class, null, null)
                val localEventsReport: LocalEventsReport = scope.get(LocalEventsReport::class, null, null)
                val remoteConfigStorage: RemoteConfigStorageImpl =
                    scope.get(RemoteConfigStorageImpl::class, null, null)
                val remoteSettingsStorage: RemoteSettingsStorage =
                    scope.get(RemoteSettingsStorage::class, null, null)
                val remoteSettingsGetter: RemoteSettingsStorage =
                    scope.get(RemoteSettingsStorage::class, null, null)
                // Arguments follow the constructor's order, not the order of lookup above. The
                // lookup order only decides which missing dependency throws first. Both
                // remoteSettingsGetter and remoteSettingsStorage come from the
                // RemoteSettingsStorage definition.
                RemoteConfigRepositoryImpl(
                    gameSettings,
                    remoteSettingsGetter,
                    apiScope,
                    cdnConfigLoader,
                    application,
                    firebaseReport,
                    updateRepository,
                    localEventsReport,
                    firebaseFirestore,
                    remoteConfigStorage,
                    remoteSettingsStorage
                )
            }
            17 -> {
                repositoryModule
                // Forwards MessagesRepository to MessagesRepositoryImpl, the class the else branch
                // constructs.
                scope.get<MessagesRepository>(MessagesRepositoryImpl::class, null, null)
            }
            18 -> {
                repositoryModule
                // Forwards SplashRepository to SplashRepositoryImpl, constructed in position 19.
                scope.get<SplashRepository>(SplashRepositoryImpl::class, null, null)
            }
            19 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val splashScreensMapper: SplashScreensMapper = scope.get(SplashScreensMapperImpl::class, null, null)
                val remoteSettingsGetter: RemoteSettingsGetter = scope.get(RemoteSettingsStorage::class, null, null)
                val splashScreensStorage: SplashScreensStorage =
                    scope.get(SplashScreensStorageImpl::class, null, null)
                // The mapper and storage come from their Impl definitions, and the settings getter
                // comes from RemoteSettingsStorage.
                SplashRepositoryImpl(apiScope, splashScreensMapper, remoteSettingsGetter, splashScreensStorage)
            }
            20 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                // Needs only ApiScope and UserRepository. No interface forward to EmailRepository
                // appears among these bodies, so callers resolve it by this class.
                EmailRepository(apiScope, userRepository)
            }
            21 -> {
                repositoryModule
                // Forwards LiveSportsRepository to LiveSportsRepositoryImpl, constructed in
                // position 22.
                scope.get<LiveSportsRepository>(LiveSportsRepositoryImpl::class, null, null)
            }
            22 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val remoteSettingsGetter: RemoteSettingsGetter = scope.get(RemoteSettingsStorage::class, null, null)
                // Built from the same two dependencies as LineSportsRepositoryImpl in position 25:
                // ApiScope and the remote settings getter.
                LiveSportsRepositoryImpl(apiScope, remoteSettingsGetter)
            }
            23 -> {
                repositoryModule
                // Comes from the IdsRepositoryImpl definition, the same one position 7 forwards
                // to, so both paths end at the class built in position 8.
                val idsRepository: IdsRepository = scope.get(IdsRepositoryImpl::class, null, null)
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val liveVideosMapper: LiveVideosMapper = scope.get(LiveVideosMapperImpl::class, null, null)
                LiveVideosRepositoryImpl(idsRepository, apiScope, liveVideosMapper)
            }
            24 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                val livechatTokenStorage: LivechatTokenStorage =
                    scope.get(LivechatTokenStorageImpl::class, null, null)
                val remoteSettingsGetter: RemoteSettingsGetter = scope.get(RemoteSettingsStorage::class, null, null)
                val checkParamsProvider: ACCheckParamsProvider = scope.get(ACCheckParamsProvider::class, null, null)
                // The livechat token storage comes from LivechatTokenStorageImpl, the same lookup
                // position 5 makes. The check-params provider is the same type position 8 uses.
                SupportRepositoryImpl(
                    apiScope,
                    userRepository,
                    livechatTokenStorage,
                    remoteSettingsGetter,
                    checkParamsProvider
                )
            }
            25 -> {
                repositoryModule
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val remoteSettingsGetter: RemoteSettingsGetter = scope.get(RemoteSettingsStorage::class, null, null)
                // Same dependencies and order as LiveSportsRepositoryImpl in position 22, ApiScope
                // first.
                LineSportsRepositoryImpl(apiScope, remoteSettingsGetter)
            }
            26 -> {
                repositoryModule
                // The first definition parameter is the source id.
                val source: Int = holder.component1()
                // component1 reads the value at index 0 of the passed parameters, so this
                // definition needs the caller to supply at least one parameter and for that value
                // to be an Int.
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val matchesHandler: MatchesHandler = scope.get(MatchesHandler::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                // Because source comes from the caller rather than the scope, resolutions with
                // different source values get differently configured repositories. Whether an
                // instance is reused depends on how the module declares this definition.
                LiveMatchesRepositoryImpl(source, apiScope, matchesHandler, userRepository)
            }
            27 -> {
                repositoryModule
                val appReport: AppReport = scope.get(AppReport::class, null, null)
                // The filter starts from fixed values, TimeFilter.ALL with both flags false, and
                // takes nothing from the caller's parameters.
                val timeFilter = TimeFilter.ALL
                val filter = ChampMatchesFilter1(false, timeFilter, false)
                ChampMatchesFilter1RepositoryImpl(filter, appReport)
            }
            28 -> {
                repositoryModule
                val appReport: AppReport = scope.get(AppReport::class, null, null)
                // Likewise a fixed filter with all three flags false; only AppReport comes from
                // the scope.
                val filter = ChampMatchesFilter2(false, false, false)
                ChampMatchesFilter2RepositoryImpl(filter, appReport)
            }
            else -> {
                repositoryModule
                // Reached for any position above 28 or below 0. It constructs the
                // MessagesRepositoryImpl class that position 17 asks the scope for.
                val apiScope: ApiScope = scope.get(ApiScope::class, null, null)
                val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
                MessagesRepositoryImpl(apiScope, userRepository)
            }
        }
    }
}
