/*
 * Builds every endpoint group behind BaseApi from one Retrofit instance. Each property is created
 * once, during construction, from a Retrofit proxy for its own interface plus the same config,
 * provider, 401 handler and HTTP data storage. Beyond that shared set, coupon and favourites also
 * receive the callback, and payment receives the user implementation. Property initializers run
 * top to bottom, so anything passed into a later group has to be declared above it.
 */
package com.work.api.impl

import com.work.api.BaseApi
import com.work.api.BaseApiV1Callback
import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.UserApi
import com.work.api.retrofit.BonusInfoRetrofitApi
import com.work.api.retrofit.ChampsRetrofitApi
import com.work.api.retrofit.CouponRetrofitApi
import com.work.api.retrofit.CurrenciesRetrofitApi
import com.work.api.retrofit.EmailRetrofitApi
import com.work.api.retrofit.FavouritesRetrofitApi
import com.work.api.retrofit.GamesRetrofitApi
import com.work.api.retrofit.HistoryRetrofitApi
import com.work.api.retrofit.LanguageRetrofitApi
import com.work.api.retrofit.LoginRetrofitApi
import com.work.api.retrofit.MatchRetrofitApi
import com.work.api.retrofit.PaymentRetrofitApi
import com.work.api.retrofit.PromoCodeRetrofitApi
import com.work.api.retrofit.Recovery2RetrofitApi
import com.work.api.retrofit.RegistrationRetrofitApi
import com.work.api.retrofit.SmsAuthRetrofitApi
import com.work.api.retrofit.SpecialOffersRetrofitApi
import com.work.api.retrofit.SportsRetrofitApi
import com.work.api.retrofit.TimelineRetrofitApi
import com.work.api.retrofit.TokenRetrofitApi
import com.work.api.retrofit.TopMatchesRetrofitApi
import com.work.api.retrofit.User2RetrofitApi
import com.work.api.retrofit.UserActionsRetrofitApi
import com.work.api.retrofit.UserRetrofitApi
import com.work.api.retrofit.VerificationRetrofitApi
import com.work.api.retrofit.WebGamesRetrofitApi
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import retrofit2.Retrofit

/**
 * The constructor parameters are not stored as properties. Only the initializers below use them,
 * so nothing can reach them after construction.
 */
class BaseApiV1(
    config: BaseApiV1Config,
    retrofit: Retrofit,
    callback: BaseApiV1Callback,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
) : BaseApi {
    /**
     * The url is read from config once, at construction, and kept as a stored value rather than
     * re-read on each access.
     */
    override val url: String = config.url

    /**
     * This is kept private and typed as the concrete class so the same instance can be handed to
     * PaymentApiImpl below. It must stay declared above paymentApi, because initializers run in
     * declaration order.
     */
    private val userApiImpl = UserApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(UserRetrofitApi::class.java)
    )

    // Возвращаю интерфейс в паблик геттере
    override val userApi: UserApi
        get() = userApiImpl

    /**
     * Unlike userApi, this override and the ones after it expose the concrete implementation type,
     * because the property type is inferred from the constructor call.
     */
    override val emailApi = EmailApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(EmailRetrofitApi::class.java)
    )

    /**
     * Every retrofit.create call in this class runs while BaseApiV1 is being constructed, so all
     * proxies exist up front, including those for groups that are never used.
     */
    override val matchApi = MatchApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(MatchRetrofitApi::class.java)
    )

    override val gamesApi = GamesApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(GamesRetrofitApi::class.java)
    )

    override val tokenApi = TokenApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(TokenRetrofitApi::class.java)
    )

    /**
     * Besides the shared four arguments, the coupon group also takes callback; favourites is the
     * only other group that does.
     */
    override val couponApi = CouponApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        callback,
        retrofit.create(CouponRetrofitApi::class.java)
    )

    override val sportsApi = SportsApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(SportsRetrofitApi::class.java)
    )

    override val smsAuthApi = SmsAuthApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(SmsAuthRetrofitApi::class.java)
    )

    override val historyApi = HistoryApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(HistoryRetrofitApi::class.java)
    )

    override val languageApi = LanguageApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(LanguageRetrofitApi::class.java)
    )

    override val recovery2Api = Recovery2ApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(Recovery2RetrofitApi::class.java)
    )

    override val timelineApi = TimelineApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(TimelineRetrofitApi::class.java)
    )

    override val bonusInfoApi = BonusInfoApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(BonusInfoRetrofitApi::class.java)
    )

    override val promoCodeApi = PromoCodeApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(PromoCodeRetrofitApi::class.java)
    )

    /**
     * This is the second and last group that receives callback.
     */
    override val favouritesApi = FavouritesApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        callback,
        retrofit.create(FavouritesRetrofitApi::class.java)
    )

    override val topMatchesApi = TopMatchesApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(TopMatchesRetrofitApi::class.java)
    )

    override val userActionsApi = UserActionsApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(UserActionsRetrofitApi::class.java)
    )

    override val championshipsApi = ChampionshipsApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(ChampsRetrofitApi::class.java)
    )

    override val specialOffersApi = SpecialOffersApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(SpecialOffersRetrofitApi::class.java)
    )

    override val loginApi = LoginApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(LoginRetrofitApi::class.java)
    )

    override val user2Api = User2ApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(User2RetrofitApi::class.java)
    )

    /**
     * This receives userApiImpl, the same instance exposed as userApi, so payment works with that
     * object rather than a separate UserApiImpl.
     */
    override val paymentApi = PaymentApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        userApiImpl,
        retrofit.create(PaymentRetrofitApi::class.java)
    )

    override val webGamesApi = WebGamesApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(WebGamesRetrofitApi::class.java)
    )

    override val currenciesApi = CurrenciesApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(CurrenciesRetrofitApi::class.java)
    )

    override val registrationApi = RegistrationApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(RegistrationRetrofitApi::class.java)
    )

    /**
     * To add a group, add a property here with the shared four arguments and its own Retrofit
     * interface. Because each property is an override, it also needs a matching member in BaseApi.
     */
    override val verificationApi = VerificationApiImpl(
        config,
        provider,
        error401Handler,
        httpDataStorage,
        retrofit.create(VerificationRetrofitApi::class.java)
    )
}
