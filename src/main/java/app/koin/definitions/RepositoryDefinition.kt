/*
 * Builds the objects for one Koin module of repositories. A single class serves as the factory for
 * many definitions, and the numeric id fixed at construction picks the branch. Koin calls invoke
 * with the resolving scope and the parameters given at the injection site. Each branch pulls its
 * dependencies from that scope by class key, then returns either a new instance or the instance
 * registered under another key. Ids 11, 14, 15 and 23 read caller-supplied parameters by position,
 * and any id outside 0 to 28 falls to the last branch.
 */
package app.koin.definitions

import com.work.app.handler.ErrorMessageHandler
import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.handler.impl.LivechatErrorMessageHandler
import com.work.app.mainloading.MainRepository
import com.work.app.mapper.CouponMapper
import com.work.app.mapper.impl.ChampMatchesMapperImpl
import com.work.app.mapper.impl.CouponMapperImpl
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.FavouriteMatchesFilter
import com.work.app.model.LiveMatchesFilter
import com.work.app.model.MainMatchesFilter
import com.work.app.model.MatchesFilter
import com.work.app.model.MatchesIds
import com.work.app.model.TimeFilter
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.CoeffChangesStorage
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.other.MatchesHandler
import com.work.app.other.NavCmdPipeline
import com.work.app.other.impl.CoeffChangesStorageImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.LivechatRepository
import com.work.app.repository.PromoMediaRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.BonusInfoRepositoryImpl
import com.work.app.repository.impl.CategoriesRepositoryImpl
import com.work.app.repository.impl.ChampMatchesRepositoryImpl
import com.work.app.repository.impl.ChampionshipsRepositoryImpl
import com.work.app.repository.impl.ConfigureSportsRepositoryImpl
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesFilterRepositoryImpl
import com.work.app.repository.impl.GifRepositoryImpl
import com.work.app.repository.impl.HelpOfUserRepositoryImpl
import com.work.app.repository.impl.IpInfoRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.LiveMatchesFilterRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.MainMatchesFilterRepositoryImpl
import com.work.app.repository.impl.MatchesFilterRepositoryImpl
import com.work.app.repository.impl.MatchesRepositoryImpl
import com.work.app.repository.impl.PromoMediaRepositoryImpl
import com.work.app.repository.impl.SearchMatchesRepositoryImpl
import com.work.app.repository.impl.SpecialOffersRepositoryImpl
import com.work.app.repository.impl.SupportRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.TimelineRepositoryImpl
import com.work.app.repository.impl.TopMatchesIdsRepositoryImpl
import com.work.app.repository.impl.VideoStakesRepositoryImpl
import com.work.app.storage.BetSettings
import com.work.app.storage.CategoriesStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.FAPromoCodeStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.HelpOfUserStorage
import com.work.app.storage.LocalCouponStorage
import com.work.app.storage.SearchQueriesStorage
import com.work.app.storage.SportsIdsSortingStorage
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.impl.CategoriesStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.FAPromoCodeStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.HelpOfUserStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.LivechatUsingStateStorageImpl
import com.work.app.storage.impl.LocalCouponStorageImpl
import com.work.app.storage.impl.SearchQueriesStorageImpl
import com.work.app.storage.impl.SportsIdsSortingStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the repository module; [id] selects which definition is built.
 */
class RepositoryDefinition(@JvmField val id: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * The holder carries values passed at the injection site, and only four branches read it. The
   * result is typed Any, so the branch chosen by id must return an object of the type its
   * definition was registered for.
   */
  override operator fun invoke(_scope: Scope, it: ParametersHolder): Any {
    // Because id never changes after construction, a given instance always takes the same branch.
    // Ids 0 to 28 have their own branches, and every other value, negatives included, goes to the
    // else branch.
    when (id) {
      0 -> {
        // In every _scope.get call here, the class argument picks which definition Koin looks up.
        // The type argument only states the type the result is used as. The two nulls mean no
        // qualifier and no parameters are forwarded to that lookup.
        val appReport = _scope.get<AppReport>(AppReport::class, null, null)
        // Each run of this branch builds a new filter with all three flags false, so the
        // repository it returns starts from that cleared state.
        val filter = MatchesFilter(false, false, false)
        return MatchesFilterRepositoryImpl(filter, appReport)
      }
      1 -> {
        val appReport = _scope.get<AppReport>(AppReport::class, null, null)
        val filter = LiveMatchesFilter(false, false)
        return LiveMatchesFilterRepositoryImpl(filter, appReport)
      }
      2 -> {
        val appReport = _scope.get<AppReport>(AppReport::class, null, null)
        // The second argument is null and the time filter starts at TimeFilter.ALL. Branch 3 uses
        // the same starting time filter.
        val filter = MainMatchesFilter(false, null, false, TimeFilter.ALL)
        return MainMatchesFilterRepositoryImpl(filter, appReport)
      }
      3 -> {
        val appReport = _scope.get<AppReport>(AppReport::class, null, null)
        val filter = FavouriteMatchesFilter(false, false, TimeFilter.ALL, false, false)
        return FavouriteMatchesFilterRepositoryImpl(filter, appReport)
      }
      4 -> {
        // Forwards to the definition keyed by the concrete class, which branch 6 constructs. A
        // request for the interface and one for the implementation therefore end in the same
        // definition.
        return _scope.get<TopMatchesIdsRepository>(TopMatchesIdsRepositoryImpl::class, null, null)
      }
      5 -> {
        // Resolves LivechatRepositoryImpl, which branch 16 constructs, in the same forwarding
        // pattern as branch 4.
        return _scope.get<LivechatRepository>(LivechatRepositoryImpl::class, null, null)
      }
      6 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val mainRepository = _scope.get<MainRepository>(MainRepository::class, null, null)
        val remoteSettings = _scope.get<RemoteSettingsStorage>(RemoteSettingsStorage::class, null, null)
        // The constructor takes the main repository before the API scope, the reverse of the order
        // they were fetched. The argument order follows the constructor, not the lookups.
        return TopMatchesIdsRepositoryImpl(mainRepository, api, remoteSettings)
      }
      7 -> {
        // Resolves CouponRepositoryImpl, which branch 8 constructs.
        return _scope.get<CouponRepository>(CouponRepositoryImpl::class, null, null)
      }
      8 -> {
        // The error handler is requested under the coupon-specific class key. The coupon
        // repository gets that handler, not whatever is bound to the ErrorMessageHandler
        // interface.
        val navCmdPipeline = _scope.get<NavCmdPipeline>(NavCmdPipelineImpl::class, null, null)
        val errorMessageHandler =
            _scope.get<ErrorMessageHandler>(CouponErrorMessageHandler::class, null, null)
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val appReport = _scope.get<AppReport>(AppReport::class, null, null)
        val betSettings = _scope.get<BetSettings>(BetSettingsImpl::class, null, null)
        val mapper = _scope.get<CouponMapper>(CouponMapperImpl::class, null, null)
        val gameSettings = _scope.get<GameSettings>(GameSettingsImpl::class, null, null)
        val matchesHandler = _scope.get<MatchesHandler>(MatchesHandler::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        val localCouponStorage =
            _scope.get<LocalCouponStorage>(LocalCouponStorageImpl::class, null, null)
        val coeffChangesStorage =
            _scope.get<CoeffChangesStorage>(CoeffChangesStorageImpl::class, null, null)
        // All eleven lookups finish before construction. If any one of them has no definition, the
        // get call for it throws, and CouponRepositoryImpl is never created.
        return CouponRepositoryImpl(navCmdPipeline, errorMessageHandler, api, appReport, betSettings,
            mapper, gameSettings, matchesHandler, userRepository, localCouponStorage,
            coeffChangesStorage)
      }
      9 -> {
        // The arguments are resolved left to right inside the call. The coupon repository comes
        // from the CouponRepositoryImpl key that branch 7 also forwards to, so the fast-bet
        // repository receives what Koin serves for that concrete class.
        return FastBetRepositoryImpl(_scope.get<AppReport>(AppReport::class, null, null),
            _scope.get<GameSettings>(GameSettingsImpl::class, null, null),
            _scope.get<UserRepository>(UserRepository::class, null, null),
            _scope.get<NavCmdPipeline>(NavCmdPipelineImpl::class, null, null),
            _scope.get<CouponRepository>(CouponRepositoryImpl::class, null, null),
            _scope.get<ErrorMessageHandler>(CouponErrorMessageHandler::class, null, null),
            _scope.get<CurrenciesRepository>(CurrenciesRepositoryImpl::class, null, null))
      }
      10 -> {
        // Resolves ConfigureSportsRepositoryImpl, which branch 12 constructs.
        return _scope.get<ConfigureSportsRepository>(ConfigureSportsRepositoryImpl::class, null, null)
      }
      11 -> {
        // Injection-site values are read by position: index 0 must be an Int and index 1 a Long.
        // For example, parametersOf(3, 42L) gives intValue 3 and longValue 42, and passing them in
        // the other order does not match these reads.
        val intValue = it.elementAt<Int>(0, Int::class)
        val longValue = it.elementAt<Long>(1, Long::class)
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        // The Long read from index 1 becomes the third constructor argument, after the API scope.
        return TimelineRepositoryImpl(intValue, api, longValue)
      }
      12 -> {
        val sportsIdsSortingStorage =
            _scope.get<SportsIdsSortingStorage>(SportsIdsSortingStorageImpl::class, null, null)
        return ConfigureSportsRepositoryImpl(sportsIdsSortingStorage)
      }
      13 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        return ChampionshipsRepositoryImpl(api)
      }
      14 -> {
        // Index 0 must be a TimeFilter and index 1 a ChampMatchesParameters. In the constructor,
        // the time filter goes third and the parameters go last.
        val timeFilter = it.elementAt<TimeFilter>(0, TimeFilter::class)
        val parameters = it.elementAt<ChampMatchesParameters>(1, ChampMatchesParameters::class)
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val matchesHandler = _scope.get<MatchesHandler>(MatchesHandler::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        // The mapper is both keyed and typed by the concrete ChampMatchesMapperImpl class rather
        // than by an interface.
        val mapper = _scope.get<ChampMatchesMapperImpl>(ChampMatchesMapperImpl::class, null, null)
        return ChampMatchesRepositoryImpl(userRepository, api, timeFilter, matchesHandler, mapper,
            parameters)
      }
      15 -> {
        // This branch reads a single injection-site value, the MatchesIds at index 0. It is passed
        // third to the constructor.
        val matchesIds = it.elementAt<MatchesIds>(0, MatchesIds::class)
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val matchesHandler = _scope.get<MatchesHandler>(MatchesHandler::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        return MatchesRepositoryImpl(userRepository, api, matchesIds, matchesHandler)
      }
      16 -> {
        // In this branch several dependencies are both keyed and typed by their concrete classes.
        // Each of them needs a definition registered under that implementation class.
        val navCmdPipeline = _scope.get<NavCmdPipelineImpl>(NavCmdPipelineImpl::class, null, null)
        val techInfoRepository =
            _scope.get<TechInfoRepositoryImpl>(TechInfoRepositoryImpl::class, null, null)
        val errorMessageHandler =
            _scope.get<LivechatErrorMessageHandler>(LivechatErrorMessageHandler::class, null, null)
        val remoteSettings = _scope.get<RemoteSettingsStorage>(RemoteSettingsStorage::class, null, null)
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        val languageSettings = _scope.get<LanguageSettingsImpl>(LanguageSettingsImpl::class, null, null)
        val supportRepository =
            _scope.get<SupportRepositoryImpl>(SupportRepositoryImpl::class, null, null)
        val livechatTokenStorage =
            _scope.get<LivechatTokenStorageImpl>(LivechatTokenStorageImpl::class, null, null)
        val livechatUsingStateStorage =
            _scope.get<LivechatUsingStateStorageImpl>(LivechatUsingStateStorageImpl::class, null, null)
        val acCheckParamsProvider =
            _scope.get<ACCheckParamsProvider>(ACCheckParamsProvider::class, null, null)
        // The argument order differs from the lookup order: the support repository goes second and
        // the AC check provider sixth.
        return LivechatRepositoryImpl(navCmdPipeline, supportRepository, techInfoRepository,
            errorMessageHandler, remoteSettings, acCheckParamsProvider, api, userRepository,
            languageSettings, livechatTokenStorage, livechatUsingStateStorage)
      }
      17 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val appReport = _scope.get<AppReport>(AppReport::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        return SpecialOffersRepositoryImpl(api, appReport, userRepository)
      }
      18 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val searchQueriesStorage =
            _scope.get<SearchQueriesStorage>(SearchQueriesStorageImpl::class, null, null)
        // The object is looked up under RemoteSettingsStorage::class but used as
        // RemoteSettingsGetter, so the registered object must also be usable as a getter. Branches
        // 23, 24 and 25 and the else branch make the same lookup, while branches 6 and 16 use it
        // as RemoteSettingsStorage.
        val remoteSettings = _scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class, null, null)
        return SearchMatchesRepositoryImpl(api, searchQueriesStorage, remoteSettings)
      }
      19 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        return BonusInfoRepositoryImpl(api)
      }
      20 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        return GifRepositoryImpl(api)
      }
      21 -> {
        // Resolves IpInfoRepositoryImpl, which branch 22 constructs.
        return _scope.get<IpInfoRepository>(IpInfoRepositoryImpl::class, null, null)
      }
      22 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val commonStorage = _scope.get<CommonStorage>(CommonStorageImpl::class, null, null)
        // Besides the API scope, the only dependency is the common storage, looked up under
        // CommonStorageImpl::class.
        return IpInfoRepositoryImpl(api, commonStorage)
      }
      23 -> {
        // Index 0 must be a Long. It is passed as the first constructor argument, ahead of every
        // scoped dependency.
        val gameId = it.elementAt<Long>(0, Long::class)
        // Branches 23, 25 and 28 key the API lookup by ApiScopeImpl::class, while the other
        // branches use ApiScope::class. Each key resolves whatever definition is registered under
        // that class.
        val api = _scope.get<ApiScope>(ApiScopeImpl::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        val remoteSettings = _scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class, null, null)
        val acCheckParamsProvider =
            _scope.get<ACCheckParamsProvider>(ACCheckParamsProvider::class, null, null)
        return VideoStakesRepositoryImpl(gameId, api, userRepository, remoteSettings,
            acCheckParamsProvider)
      }
      24 -> {
        val api = _scope.get<ApiScope>(ApiScope::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        val remoteSettings = _scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class, null, null)
        val acCheckParamsProvider =
            _scope.get<ACCheckParamsProvider>(ACCheckParamsProvider::class, null, null)
        val jsCheckerIdsProvider =
            _scope.get<JsCheckerIdsProvider>(JsCheckerIdsProvider::class, null, null)
        // Both providers are looked up under the same class they are used as. Together with the
        // user repository and remote settings, this matches the dependency set of branch 23 minus
        // the game id and plus the ids provider.
        return JsCheckerRepositoryImpl(api, userRepository, remoteSettings, acCheckParamsProvider,
            jsCheckerIdsProvider)
      }
      25 -> {
        val api = _scope.get<ApiScope>(ApiScopeImpl::class, null, null)
        val categoriesStorage = _scope.get<CategoriesStorage>(CategoriesStorageImpl::class, null, null)
        val remoteSettings = _scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class, null, null)
        return CategoriesRepositoryImpl(api, categoriesStorage, remoteSettings)
      }
      26 -> {
        // Resolves FAPromoCodeRepositoryImpl, which branch 28 constructs.
        return _scope.get<FAPromoCodeRepository>(FAPromoCodeRepositoryImpl::class, null, null)
      }
      27 -> {
        // Resolves PromoMediaRepositoryImpl by its concrete key. No branch of this class
        // constructs that type, so its definition must come from elsewhere in the Koin setup.
        return _scope.get<PromoMediaRepository>(PromoMediaRepositoryImpl::class, null, null)
      }
      28 -> {
        val api = _scope.get<ApiScope>(ApiScopeImpl::class, null, null)
        val userRepository = _scope.get<UserRepository>(UserRepository::class, null, null)
        val deviceUuidHolder = _scope.get<DeviceUUIDHolder>(DeviceUUIDHolder::class, null, null)
        val storage = _scope.get<FAPromoCodeStorage>(FAPromoCodeStorageImpl::class, null, null)
        // The device UUID holder and the promo-code storage join the API scope and the user
        // repository as the four constructor arguments, in lookup order.
        return FAPromoCodeRepositoryImpl(api, userRepository, deviceUuidHolder, storage)
      }
      else -> {
        // Any id not matched above, whether 29 or higher or negative, builds
        // HelpOfUserRepositoryImpl. An out-of-range id therefore yields this repository instead of
        // an error.
        val storage = _scope.get<HelpOfUserStorage>(HelpOfUserStorageImpl::class, null, null)
        val navCmdPipeline = _scope.get<NavCmdPipeline>(NavCmdPipelineImpl::class, null, null)
        val remoteSettings = _scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class, null, null)
        val acCheckParamsProvider =
            _scope.get<ACCheckParamsProvider>(ACCheckParamsProvider::class, null, null)
        // The arguments are passed in the same order they were resolved: storage, navigation
        // pipeline, remote settings, then the AC check provider.
        return HelpOfUserRepositoryImpl(storage, navCmdPipeline, remoteSettings, acCheckParamsProvider)
      }
    }
  }
}
