/*
 * Gathers behind one interface an accessor for each group of server calls, so a caller holding a
 * BaseApi reaches every group from a single object along with whatever ApiUrlProvider supplies.
 * Every accessor is typed as a concrete implementation class except userApi, which goes through
 * the UserApi interface.
 */
package com.work.api

import com.work.api.impl.BonusInfoApiImpl
import com.work.api.impl.ChampionshipsApiImpl
import com.work.api.impl.CouponApiImpl
import com.work.api.impl.CurrenciesApiImpl
import com.work.api.impl.EmailApiImpl
import com.work.api.impl.FavouritesApiImpl
import com.work.api.impl.GamesApiImpl
import com.work.api.impl.HistoryApiImpl
import com.work.api.impl.LanguageApiImpl
import com.work.api.impl.LoginApiImpl
import com.work.api.impl.MatchApiImpl
import com.work.api.impl.PaymentApiImpl
import com.work.api.impl.PromoCodeApiImpl
import com.work.api.impl.Recovery2ApiImpl
import com.work.api.impl.RegistrationApiImpl
import com.work.api.impl.SmsAuthApiImpl
import com.work.api.impl.SpecialOffersApiImpl
import com.work.api.impl.SportsApiImpl
import com.work.api.impl.TimelineApiImpl
import com.work.api.impl.TokenApiImpl
import com.work.api.impl.TopMatchesApiImpl
import com.work.api.impl.User2ApiImpl
import com.work.api.impl.UserActionsApiImpl
import com.work.api.impl.VerificationApiImpl
import com.work.api.impl.WebGamesApiImpl
import com.work.networkext.ApiUrlProvider

/**
 * Declares only read-only properties, so each implementing object decides how every group is
 * created and held.
 */
interface BaseApi : ApiUrlProvider {
    val emailApi: EmailApiImpl
    val matchApi: MatchApiImpl
    val specialOffersApi: SpecialOffersApiImpl
    val registrationApi: RegistrationApiImpl
    val bonusInfoApi: BonusInfoApiImpl
    val timelineApi: TimelineApiImpl
    /**
     * Kept apart from userApi: this property has a concrete type, while userApi exposes just the
     * UserApi methods.
     */
    val user2Api: User2ApiImpl
    val topMatchesApi: TopMatchesApiImpl
    val languageApi: LanguageApiImpl
    val loginApi: LoginApiImpl
    val championshipsApi: ChampionshipsApiImpl
    val paymentApi: PaymentApiImpl
    val userApi: UserApi
    val recovery2Api: Recovery2ApiImpl
    val promoCodeApi: PromoCodeApiImpl
    val couponApi: CouponApiImpl
    val favouritesApi: FavouritesApiImpl
    val userActionsApi: UserActionsApiImpl
    val tokenApi: TokenApiImpl
    val sportsApi: SportsApiImpl
    val historyApi: HistoryApiImpl
    val currenciesApi: CurrenciesApiImpl
    val verificationApi: VerificationApiImpl
    val webGamesApi: WebGamesApiImpl
    val smsAuthApi: SmsAuthApiImpl
    val gamesApi: GamesApiImpl
}
