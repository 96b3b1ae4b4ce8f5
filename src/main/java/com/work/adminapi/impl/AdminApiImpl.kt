/*
 * Assembles the AdminApi facade by building one implementation object per feature area, eagerly
 * and in declaration order, when the instance is created. Most areas share the config, callback,
 * provider, core, HTTP data storage and the default Retrofit instance, and each gets a
 * Retrofit-generated proxy for its own interface. The main area uses mainRetrofit plus a
 * file-backed cache instead, configuration uses configRetrofit, and payments runs on the ktor
 * HttpClient rather than on Retrofit.
 */
package com.work.adminapi.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.api.impl.AuthorizationApiImpl
import com.work.adminapi.api.impl.ConfigApiImpl
import com.work.adminapi.api.impl.EventApiImpl
import com.work.adminapi.api.impl.GifApiImpl
import com.work.adminapi.api.impl.InfoApiImpl
import com.work.adminapi.api.impl.LiveChatApiImpl
import com.work.adminapi.api.impl.MainApiImpl
import com.work.adminapi.api.impl.MediaApiImpl
import com.work.adminapi.api.impl.PaymentsApiImpl
import com.work.adminapi.api.impl.PromoCodeApiImpl
import com.work.adminapi.api.impl.ReviewApiImpl
import com.work.adminapi.api.impl.SegmenterApiImpl
import com.work.adminapi.api.impl.SplashScreensApiImpl
import com.work.adminapi.api.impl.SubscriptionApiImpl
import com.work.adminapi.api.impl.TvApiImpl
import com.work.adminapi.api.impl.UserApiImpl
import com.work.adminapi.cache.impl.MainCacheImpl
import com.work.adminapi.retrofit.AuthorizationRetrofitApi
import com.work.adminapi.retrofit.ConfigRetrofitApi
import com.work.adminapi.retrofit.EventRetrofitApi
import com.work.adminapi.retrofit.GifRetrofitApi
import com.work.adminapi.retrofit.InfoRetrofitApi
import com.work.adminapi.retrofit.LiveChatRetrofitApi
import com.work.adminapi.retrofit.MainRetrofitApi
import com.work.adminapi.retrofit.MediaRetrofitApi
import com.work.adminapi.retrofit.PromoCodeRetrofitApi
import com.work.adminapi.retrofit.ReviewRetrofitApi
import com.work.adminapi.retrofit.SegmenterRetrofitApi
import com.work.adminapi.retrofit.SplashScreensRetrofitApi
import com.work.adminapi.retrofit.SubscriptionRetrofitApi
import com.work.adminapi.retrofit.TvRetrofitApi
import com.work.adminapi.retrofit.UserRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import io.ktor.client.HttpClient
import java.io.File
import retrofit2.Retrofit

/**
 * The Retrofit instances, the HttpClient and the file are not stored as properties here. Each is
 * read only while the fields below are initialized.
 */
internal class AdminApiImpl(client: HttpClient,
                                   config: AdminApi.Config,
                                   retrofit: Retrofit,
                                   callback: AdminApi.Callback,
                                   provider: AdminApi.Provider,
                                   adminApiCore: AdminApiCore,
                                   mainRetrofit: Retrofit,
                                   configRetrofit: Retrofit,
                                   httpDataStorage: HttpDataStorage,
                                   file: File?) : AdminApi {

    /**
     * Copied once from config at construction.
     */
    override val url: String = config.url

    /**
     * Private and not an override, so it is built along with the others but cannot be reached
     * through AdminApi from outside this class.
     */
    private val tvApi = TvApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(TvRetrofitApi::class.java)
    )

    /**
     * retrofit.create makes a new proxy for each field. Reordering these declarations changes only
     * the order of construction.
     */
    override val gifApi = GifApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(GifRetrofitApi::class.java)
    )

    override val infoApi = InfoApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(InfoRetrofitApi::class.java)
    )

    /**
     * Unlike the other areas, this one takes httpDataStorage before the cache and the core. It
     * gets a new MainCacheImpl, which reads any saved Main from disk at once; a null file turns
     * off disk caching.
     */
    override val mainApi = MainApiImpl(
            config,
            callback,
            provider,
            httpDataStorage,
            MainCacheImpl(file),
            adminApiCore,
            mainRetrofit.create(MainRetrofitApi::class.java)
    )


    /**
     * Backed by the default retrofit, so logout and store go through the same client as the other
     * areas that share that instance.
     */
    override val userApi = UserApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(UserRetrofitApi::class.java)
    )

    override val eventApi = EventApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(EventRetrofitApi::class.java)
    )

    override val mediaApi = MediaApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(MediaRetrofitApi::class.java)
    )

    override val reviewApi = ReviewApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(ReviewRetrofitApi::class.java)
    )

    /**
     * Built from configRetrofit instead of the default retrofit, so its calls go through whatever
     * client that instance was set up with.
     */
    override val configApi = ConfigApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            configRetrofit.create(ConfigRetrofitApi::class.java)
    )

    /**
     * Private like tvApi, and the only area built on the ktor HttpClient. Its constructor takes
     * storage, config, client and callback, with no provider or core.
     */
    private val paymentsApi = PaymentsApiImpl(httpDataStorage, config, client, callback)

    override val liveChatApi = LiveChatApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(LiveChatRetrofitApi::class.java)
    )

    override val promoCodeApi = PromoCodeApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(PromoCodeRetrofitApi::class.java)
    )

    override val segmenterApi = SegmenterApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(SegmenterRetrofitApi::class.java)
    )

    override val subscriptionApi = SubscriptionApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(SubscriptionRetrofitApi::class.java)
    )

    override val authorizationApi = AuthorizationApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(AuthorizationRetrofitApi::class.java)
    )

    /**
     * The last field to be initialized, so every feature object exists before the constructor
     * returns.
     */
    override val splashScreensApi = SplashScreensApiImpl(
            config,
            callback,
            provider,
            adminApiCore,
            httpDataStorage,
            retrofit.create(SplashScreensRetrofitApi::class.java)
    )

}
