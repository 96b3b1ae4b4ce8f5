/*
 * Registers the app's repository layer in a Koin module, mostly as singletons, so every consumer
 * shares one instance of each. Most repositories appear twice. A singleOf line builds the concrete
 * class from its constructor, and Koin fills each constructor argument from the graph. An
 * interface definition then fetches that concrete instance with get, so both keys return the same
 * object. Definitions are lazy, so their order inside the block does not matter, because a lambda
 * runs only when its type is first requested. Factories build a new object on each request, some
 * of them from caller-supplied parameters, and the filter repositories receive their starting
 * filter values inline.
 */
package com.work.app.koin

import com.work.app.model.ChampMatchesFilter1
import com.work.app.model.ChampMatchesFilter2
import com.work.app.model.FavouriteMatchesFilter
import com.work.app.model.LiveMatchesFilter
import com.work.app.model.MainMatchesFilter
import com.work.app.model.MatchesFilter
import com.work.app.model.TimeFilter
import com.work.app.repository.AccountsRepository
import com.work.app.repository.VerificationRepository
import com.work.app.repository.WebGamesRepository
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.AppsFlyerRepository
import com.work.app.repository.AuthRepository
import com.work.app.repository.ChampMatchesFilter1Repository
import com.work.app.repository.ChampMatchesFilter2Repository
import com.work.app.repository.ChampMatchesRepository
import com.work.app.repository.ChampionshipsRepository
import com.work.app.repository.ChangePasswordRepository
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.FavouriteMatchesFilterRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.HistoryRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.LanguagesRepository
import com.work.app.repository.LineSportsRepository
import com.work.app.repository.LiveMatchesFilterRepository
import com.work.app.repository.LiveMatchesRepository
import com.work.app.repository.LiveSportsRepository
import com.work.app.repository.LivechatRepository
import com.work.app.repository.LivechatWebRepository
import com.work.app.repository.MainMatchesFilterRepository
import com.work.app.repository.MatchesFilterRepository
import com.work.app.repository.MessagesRepository
import com.work.app.repository.NewBonusesRepository
import com.work.app.repository.PopupBannerRepository
import com.work.app.repository.PromoCodeApplierRepository
import com.work.app.repository.PromoCodeResolver
import com.work.app.repository.PromoMediaRepository
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.ResultsRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.SessionRepository
import com.work.app.repository.SigmaRepository
import com.work.app.repository.SplashRepository
import com.work.app.repository.SupportRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.AccountsRepositoryImpl
import com.work.app.repository.impl.AllSportsRepositoryImpl
import com.work.app.repository.impl.AppsFlyerRepositoryImpl
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.repository.impl.BonusInfoRepositoryImpl
import com.work.app.repository.impl.CategoriesRepositoryImpl
import com.work.app.repository.impl.ChampMatchesFilter1RepositoryImpl
import com.work.app.repository.impl.ChampMatchesFilter2RepositoryImpl
import com.work.app.repository.impl.ChampMatchesRepositoryImpl
import com.work.app.repository.impl.ChampionshipsRepositoryImpl
import com.work.app.repository.impl.ChangePasswordRepositoryImpl
import com.work.app.repository.impl.ConfigureSportsRepositoryImpl
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.repository.impl.CountryInfoRepositoryImpl
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.EmailRepository
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesFilterRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.GifRepositoryImpl
import com.work.app.repository.impl.HelpOfUserRepositoryImpl
import com.work.app.repository.impl.HistoryRepositoryImpl
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.IpInfoRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.LanguagesRepositoryImpl
import com.work.app.repository.impl.LineSportsRepositoryImpl
import com.work.app.repository.impl.LiveMatchesFilterRepositoryImpl
import com.work.app.repository.impl.LiveMatchesRepositoryImpl
import com.work.app.repository.impl.LiveSportsRepositoryImpl
import com.work.app.repository.impl.LiveVideosRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.LivechatWebRepositoryImpl
import com.work.app.repository.impl.MainMatchesFilterRepositoryImpl
import com.work.app.repository.impl.MatchTypeRepositoryImpl
import com.work.app.repository.impl.MatchesFilterRepositoryImpl
import com.work.app.repository.impl.MatchesRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.NewBonusesRepositoryImpl
import com.work.app.repository.impl.PopupBannerRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.PromoCodeResolverImpl
import com.work.app.repository.impl.PromoMediaRepositoryImpl
import com.work.app.repository.impl.RecoveryPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPromoCodeRepositoryImpl
import com.work.app.repository.impl.RegistrationRepositoryImpl
import com.work.app.repository.impl.RemoteConfigRepositoryImpl
import com.work.app.repository.impl.ResultsRepositoryImpl
import com.work.app.repository.impl.SearchMatchesRepositoryImpl
import com.work.app.repository.impl.SessionRepositoryImpl
import com.work.app.repository.impl.SigmaRepositoryImpl
import com.work.app.repository.impl.SpecialOffersRepositoryImpl
import com.work.app.repository.impl.SplashRepositoryImpl
import com.work.app.repository.impl.SportGamesTvRepositoryImpl
import com.work.app.repository.impl.SupportRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.repository.impl.TimelineRepositoryImpl
import com.work.app.repository.impl.TokenSenderImpl
import com.work.app.repository.impl.TopMatchesIdsRepositoryImpl
import com.work.app.repository.impl.UpdateRepositoryImpl
import com.work.app.repository.impl.UserPropertiesRepositoryImpl
import app.koin.definitions.KoinDefinitionSwitch
import app.koin.definitions.RepositoryDefinition
import com.work.app.repository.impl.UserRepositoryImpl
import com.work.app.repository.impl.VerificationRepositoryImpl
import com.work.app.repository.impl.VideoStakesRepositoryImpl
import com.work.app.repository.impl.WebGamesRepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each interface lambda looks up the concrete class with get. If the matching singleOf entry were
 * removed, the interface would fail with a missing-definition error at its first use, not when the
 * module is loaded.
 */
val repositoryModule = module {
    // Asking for LivechatWebRepository or for LivechatWebRepositoryImpl yields the same singleton,
    // which is created once by the singleOf entry below.
    single<LivechatWebRepository> { get<LivechatWebRepositoryImpl>() }
    singleOf(::LivechatWebRepositoryImpl)
    single<UserRepository> { get<UserRepositoryImpl>() }
    singleOf(::UserRepositoryImpl)
    single<MessagesRepository> { get<MessagesRepositoryImpl>() }
    singleOf(::MessagesRepositoryImpl)
    // Factory: each request builds a new TimelineRepositoryImpl, so nothing it holds is shared
    // between consumers. It is reachable only by its concrete class.
    factoryOf(::TimelineRepositoryImpl)
    factoryOf(::VideoStakesRepositoryImpl)
    // Registered by concrete type only, so consumers must ask for SportGamesTvRepositoryImpl
    // itself and not an interface.
    singleOf(::SportGamesTvRepositoryImpl)
    single<FavouriteMatchesRepository> { get<FavouriteMatchesRepositoryImpl>() }
    singleOf(::FavouriteMatchesRepositoryImpl)
    single<SupportRepository> { get<SupportRepositoryImpl>() }
    singleOf(::SupportRepositoryImpl)
    single<LivechatRepository> { get<LivechatRepositoryImpl>() }
    singleOf(::LivechatRepositoryImpl)
    single<PromoMediaRepository> { get<PromoMediaRepositoryImpl>() }
    singleOf(::PromoMediaRepositoryImpl)
    single<CountryCodeProvider> { get<CountryCodeProviderImpl>() }
    singleOf(::CountryCodeProviderImpl)
    single<PromoCodeApplierRepository> { get<PromoCodeApplierRepositoryImpl>() }
    singleOf(::PromoCodeApplierRepositoryImpl)
    single<SessionRepository> { get<SessionRepositoryImpl>() }
    singleOf(::SessionRepositoryImpl)
    single<IdsRepository> { get<IdsRepositoryImpl>() }
    singleOf(::IdsRepositoryImpl)
    // A singleton with no interface key, so TokenSenderImpl is the only type that resolves it.
    singleOf(::TokenSenderImpl)
    single<ResultsRepository> { get<ResultsRepositoryImpl>() }
    singleOf(::ResultsRepositoryImpl)
    single<AllSportsRepository> { get<AllSportsRepositoryImpl>() }
    singleOf(::AllSportsRepositoryImpl)
    single<RemoteConfigRepository> { get<RemoteConfigRepositoryImpl>() }
    singleOf(::RemoteConfigRepositoryImpl)
    single<SplashRepository> { get<SplashRepositoryImpl>() }
    singleOf(::SplashRepositoryImpl)
    // EmailRepository sits in the impl package but has no separate interface binding, so the class
    // is its only key.
    singleOf(::EmailRepository)
    single<LiveSportsRepository> { get<LiveSportsRepositoryImpl>() }
    singleOf(::LiveSportsRepositoryImpl)
    // Factory, so every injection point receives its own LiveVideosRepositoryImpl.
    factoryOf(::LiveVideosRepositoryImpl)
    single<LineSportsRepository> { get<LineSportsRepositoryImpl>() }
    singleOf(::LineSportsRepositoryImpl)
    // The match id is handed in as a parameter.
    factoryOf(::LiveMatchesRepositoryImpl) { bind<LiveMatchesRepository>() }
    // Singleton seeded with ChampMatchesFilter1(false, TimeFilter.ALL, false). The trailing get()
    // resolves the remaining constructor argument from the graph, and every consumer shares this
    // repository and whatever filter state it keeps.
    single<ChampMatchesFilter1Repository> { ChampMatchesFilter1RepositoryImpl(ChampMatchesFilter1(false, TimeFilter.ALL, false), get()) }
    // A factory, unlike the other filter repositories here. Each request builds a new repository
    // around a new ChampMatchesFilter2(false, false, false), so changes made through one instance
    // are not seen by another.
    factory<ChampMatchesFilter2Repository> { ChampMatchesFilter2RepositoryImpl(ChampMatchesFilter2(false, false, false), get()) }
    // Shared singleton that starts from MatchesFilter(false, false, false).
    single<MatchesFilterRepository> { MatchesFilterRepositoryImpl(MatchesFilter(false, false, false), get()) }
    // Shared singleton that starts from LiveMatchesFilter(false, false).
    single<LiveMatchesFilterRepository> { LiveMatchesFilterRepositoryImpl(LiveMatchesFilter(false, false), get()) }
    // The starting MainMatchesFilter passes null as its second value, so that constructor
    // parameter is nullable. The last value is TimeFilter.ALL.
    single<MainMatchesFilterRepository> { MainMatchesFilterRepositoryImpl(MainMatchesFilter(false, null, false, TimeFilter.ALL), get()) }
    // Starts from a FavouriteMatchesFilter of five values, with TimeFilter.ALL in third position
    // and false for the rest.
    single<FavouriteMatchesFilterRepository> {
        FavouriteMatchesFilterRepositoryImpl(FavouriteMatchesFilter(false, false, TimeFilter.ALL, false, false), get())
    }
    // Interface key that returns the single TopMatchesIdsRepositoryImpl defined next.
    single<TopMatchesIdsRepository> { get<TopMatchesIdsRepositoryImpl>() }
    singleOf(::TopMatchesIdsRepositoryImpl)
    // Delegates to the CouponRepositoryImpl definition below, which is not built by constructor
    // reference.
    single<CouponRepository> { get<CouponRepositoryImpl>() }
    // The object comes from invoking RepositoryDefinition(8) with this scope and the definition
    // parameters. The cast gives this definition the type CouponRepositoryImpl, which is the key
    // the CouponRepository binding looks up. A result of any other class would throw
    // ClassCastException at first resolution.
    single { RepositoryDefinition(8)(this, it) as CouponRepositoryImpl }
    // Built the same way through RepositoryDefinition(9) and registered only as
    // FastBetRepositoryImpl, with no interface key.
    single { RepositoryDefinition(9)(this, it) as FastBetRepositoryImpl }
    single<ConfigureSportsRepository> { get<ConfigureSportsRepositoryImpl>() }
    singleOf(::ConfigureSportsRepositoryImpl)
    single<ChampionshipsRepository> { get<ChampionshipsRepositoryImpl>() }
    singleOf(::ChampionshipsRepositoryImpl)
    // The time filter and the championship parameters are handed in as parameters.
    factoryOf(::ChampMatchesRepositoryImpl) { bind<ChampMatchesRepository>() }
    // Factory keyed only by MatchesRepositoryImpl, so each request builds a separate instance.
    factoryOf(::MatchesRepositoryImpl)
    // Also a factory with no interface key.
    factoryOf(::SpecialOffersRepositoryImpl)
    single<SearchMatchesRepository> { get<SearchMatchesRepositoryImpl>() }
    singleOf(::SearchMatchesRepositoryImpl)
    // This singleton and several that follow (Gif, JsChecker, Categories, HelpOfUser, MatchType)
    // are keyed only by their concrete class.
    singleOf(::BonusInfoRepositoryImpl)
    singleOf(::GifRepositoryImpl)
    single<IpInfoRepository> { get<IpInfoRepositoryImpl>() }
    singleOf(::IpInfoRepositoryImpl)
    singleOf(::JsCheckerRepositoryImpl)
    singleOf(::CategoriesRepositoryImpl)
    single<FAPromoCodeRepository> { get<FAPromoCodeRepositoryImpl>() }
    singleOf(::FAPromoCodeRepositoryImpl)
    singleOf(::HelpOfUserRepositoryImpl)
    single<TechInfoRepository> { get<TechInfoRepositoryImpl>() }
    singleOf(::TechInfoRepositoryImpl)
    singleOf(::MatchTypeRepositoryImpl)
    // The instance comes from KoinDefinitionSwitch(3) applied to this scope and the parameters,
    // then cast, so the definition resolves only as UserPropertiesRepositoryImpl. A result of
    // another class throws ClassCastException when first requested.
    single { KoinDefinitionSwitch(3)(this, it) as UserPropertiesRepositoryImpl }
    single<NewBonusesRepository> { get<NewBonusesRepositoryImpl>() }
    singleOf(::NewBonusesRepositoryImpl)
    single<UpdateRepository> { get<UpdateRepositoryImpl>() }
    singleOf(::UpdateRepositoryImpl)
    // Here the concrete definition comes before its interface binding. That has the same effect as
    // the other pairs, since both are resolved lazily and share one instance.
    singleOf(::AppsFlyerRepositoryImpl)
    single<AppsFlyerRepository> { get<AppsFlyerRepositoryImpl>() }
    // Concrete-only singletons, so consumers inject CountryInfoRepositoryImpl and
    // RegPromoCodeRepositoryImpl directly.
    singleOf(::CountryInfoRepositoryImpl)
    singleOf(::RegPromoCodeRepositoryImpl)
    single<SigmaRepository> { get<SigmaRepositoryImpl>() }
    singleOf(::SigmaRepositoryImpl)
    single<PopupBannerRepository> { get<PopupBannerRepositoryImpl>() }
    singleOf(::PopupBannerRepositoryImpl)
    // Three distinct phone-info classes, each with its own singleton. Injecting one never yields
    // another's state.
    singleOf(::AuthPhoneInfoRepositoryImpl)
    singleOf(::RegPhoneInfoRepositoryImpl)
    singleOf(::RecoveryPhoneInfoRepositoryImpl)
    single<HistoryRepository> { get<HistoryRepositoryImpl>() }
    singleOf(::HistoryRepositoryImpl)
    single<LanguagesRepository> { get<LanguagesRepositoryImpl>() }
    singleOf(::LanguagesRepositoryImpl)
    single<AccountsRepository> { get<AccountsRepositoryImpl>() }
    singleOf(::AccountsRepositoryImpl)
    // Registered without an interface, so RegistrationRepositoryImpl must be requested by its
    // class.
    singleOf(::RegistrationRepositoryImpl)
    single<CurrenciesRepository> { get<CurrenciesRepositoryImpl>() }
    singleOf(::CurrenciesRepositoryImpl)
    // As with the other pairs, PromoCodeResolver and PromoCodeResolverImpl return one shared
    // instance.
    single<PromoCodeResolver> { get<PromoCodeResolverImpl>() }
    singleOf(::PromoCodeResolverImpl)
    single<WebGamesRepository> { get<WebGamesRepositoryImpl>() }
    singleOf(::WebGamesRepositoryImpl)
    single<VerificationRepository> { get<VerificationRepositoryImpl>() }
    singleOf(::VerificationRepositoryImpl)
    single<ChangePasswordRepository> { get<ChangePasswordRepositoryImpl>() }
    singleOf(::ChangePasswordRepositoryImpl)
    single<AuthRepository> { get<AuthRepositoryImpl>() }
    // The last pair: AuthRepository resolves through get to this singleton, which is created on
    // first request of either key.
    singleOf(::AuthRepositoryImpl)
}
