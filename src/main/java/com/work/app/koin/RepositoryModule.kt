package com.work.app.koin

import com.work.app.repository.AllSportsRepository
import com.work.app.repository.AppsFlyerRepository
import com.work.app.repository.ChampMatchesFilter1Repository
import com.work.app.repository.ChampMatchesFilter2Repository
import com.work.app.repository.ChampMatchesRepository
import com.work.app.repository.ChampionshipsRepository
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.CouponRepository
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.FavouriteMatchesFilterRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.IpInfoRepository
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
import com.work.app.repository.impl.AllSportsRepositoryImpl
import com.work.app.repository.impl.AppsFlyerRepositoryImpl
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.BonusInfoRepositoryImpl
import com.work.app.repository.impl.CategoriesRepositoryImpl
import com.work.app.repository.impl.ConfigureSportsRepositoryImpl
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.repository.impl.CountryInfoRepositoryImpl
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.EmailRepository
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.GifRepositoryImpl
import com.work.app.repository.impl.HelpOfUserRepositoryImpl
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.IpInfoRepositoryImpl
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.LiveSportsRepositoryImpl
import com.work.app.repository.impl.LiveVideosRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.MatchTypeRepositoryImpl
import com.work.app.repository.impl.MatchesRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.NewBonusesRepositoryImpl
import com.work.app.repository.impl.PopupBannerRepositoryImpl
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.repository.impl.PromoMediaRepositoryImpl
import com.work.app.repository.impl.RecoveryPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPromoCodeRepositoryImpl
import com.work.app.repository.impl.RemoteConfigRepositoryImpl
import com.work.app.repository.impl.ResultsRepositoryImpl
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
import com.work.app.repository.impl.VideoStakesRepositoryImpl

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Definitions are resolved lazily on first request, so their order in this block does not matter.
 * Each constructor parameter of a class given to singleOf or factoryOf is fetched with get(), so
 * its type must be registered in a module loaded together with this one.
 */
val repositoryModule = module {
    singleOf(::LivechatWebRepository)
    singleOf(::UserRepository)
    // This interface binding delegates to the concrete singleton below, so asking for
    // MessagesRepository or MessagesRepositoryImpl returns the same instance and any state it
    // holds is shared. Removing the concrete definition makes this lookup fail at runtime with a
    // missing-definition exception. The same pairing repeats for every interface below.
    single<MessagesRepository> { get<MessagesRepositoryImpl>() }
    singleOf(::MessagesRepositoryImpl)
    // factoryOf builds a new instance on every request, so each holder gets its own object and
    // nothing is shared between them. Switching to singleOf would make that state app-wide.
    factoryOf(::TimelineRepositoryImpl)
    factoryOf(::VideoStakesRepositoryImpl)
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
    // This is registered only under its concrete type, so a request for any interface it
    // implements will not find it. The same holds for every singleOf or factoryOf line without an
    // interface binding next to it.
    singleOf(::TokenSenderImpl)
    single<ResultsRepository> { get<ResultsRepositoryImpl>() }
    singleOf(::ResultsRepositoryImpl)
    single<AllSportsRepository> { get<AllSportsRepositoryImpl>() }
    singleOf(::AllSportsRepositoryImpl)
    single<RemoteConfigRepository> { get<RemoteConfigRepositoryImpl>() }
    singleOf(::RemoteConfigRepositoryImpl)
    single<SplashRepository> { get<SplashRepositoryImpl>() }
    singleOf(::SplashRepositoryImpl)
    singleOf(::EmailRepository)
    single<LiveSportsRepository> { get<LiveSportsRepositoryImpl>() }
    singleOf(::LiveSportsRepositoryImpl)
    factoryOf(::LiveVideosRepositoryImpl)
    singleOf(::LineSportsRepository)
    factoryOf(::LiveMatchesRepository)
    // Filter1 is one shared instance, while Filter2 is created anew per request, so only changes
    // made through Filter1 are seen by all its holders.
    singleOf(::ChampMatchesFilter1Repository)
    factoryOf(::ChampMatchesFilter2Repository)
    singleOf(::MatchesFilterRepository)
    singleOf(::LiveMatchesFilterRepository)
    singleOf(::MainMatchesFilterRepository)
    singleOf(::FavouriteMatchesFilterRepository)
    single<TopMatchesIdsRepository> { get<TopMatchesIdsRepositoryImpl>() }
    singleOf(::TopMatchesIdsRepositoryImpl)
    single<CouponRepository> { get<CouponRepositoryImpl>() }
    singleOf(::CouponRepositoryImpl)
    singleOf(::FastBetRepositoryImpl)
    single<ConfigureSportsRepository> { get<ConfigureSportsRepositoryImpl>() }
    singleOf(::ConfigureSportsRepositoryImpl)
    singleOf(::ChampionshipsRepository)
    factoryOf(::ChampMatchesRepository)
    factoryOf(::MatchesRepositoryImpl)
    factoryOf(::SpecialOffersRepositoryImpl)
    singleOf(::SearchMatchesRepository)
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
    singleOf(::UserPropertiesRepositoryImpl)
    single<NewBonusesRepository> { get<NewBonusesRepositoryImpl>() }
    singleOf(::NewBonusesRepositoryImpl)
    single<UpdateRepository> { get<UpdateRepositoryImpl>() }
    singleOf(::UpdateRepositoryImpl)
    singleOf(::AppsFlyerRepositoryImpl)
    // Here the interface line follows the concrete one. Since lookup happens at get time, this
    // works the same as the reverse order used above.
    single<AppsFlyerRepository> { get<AppsFlyerRepositoryImpl>() }
    singleOf(::CountryInfoRepositoryImpl)
    singleOf(::RegPromoCodeRepositoryImpl)
    single<SigmaRepository> { get<SigmaRepositoryImpl>() }
    singleOf(::SigmaRepositoryImpl)
    single<PopupBannerRepository> { get<PopupBannerRepositoryImpl>() }
    singleOf(::PopupBannerRepositoryImpl)
    singleOf(::AuthPhoneInfoRepositoryImpl)
    singleOf(::RegPhoneInfoRepositoryImpl)
    singleOf(::RecoveryPhoneInfoRepositoryImpl)
}
