/*
 * Fetches update info for a Config and caches the latest result per Config. check first drops any
 * cached entry for that Config. Under a lock on the shared provider map, it then reuses that
 * Config's API client or builds one. The fetched result is stored before it is returned.
 */
package com.lorbetia.android.manager

import com.google.gson.GsonBuilder
import com.lorbetia.android.api.LorbetiaApi
import com.lorbetia.android.api.LorbetiaApiProvider
import com.lorbetia.android.api.LorbetiaRetrofitApi
import com.lorbetia.android.model.Config
import com.lorbetia.android.model.Environment
import com.lorbetia.android.model.UpdateInfo
import com.lorbetia.android.other.HttpDataInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object CheckUpdateManager : CoroutineScope {

    /**
     * Coroutines launched from this scope run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    val updateCache = ConcurrentHashMap<Config, UpdateInfo>()

    suspend fun check(config: Config, environment: Environment): UpdateInfo {
        // Removing first means a failed fetch leaves no stale result for this Config.
        updateCache.remove(config)

        // Locking on the shared map makes lookup and insert atomic, so concurrent callers with the
        // same Config never each build a client.
        val api = synchronized(LorbetiaApiProvider.apis) {
            var api = LorbetiaApiProvider.apis[config]
            if (api == null) {
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://google.com/")
                    .addConverterFactory(
                        GsonConverterFactory.create(GsonBuilder().setLenient().create())
                    )
                    .client(
                        OkHttpClient.Builder()
                            .readTimeout(12, TimeUnit.SECONDS)
                            .writeTimeout(12, TimeUnit.SECONDS)
                            .connectTimeout(12, TimeUnit.SECONDS)
                            .addInterceptor(HttpDataInterceptor()).build()
                    )
                    .build()
                    .create(LorbetiaRetrofitApi::class.java)
                api = LorbetiaApi(config, retrofit)
                LorbetiaApiProvider.apis[config] = api
            }
            api
        }

        val updateInfo = api.getUpdateInfo(environment)
        updateCache[config] = updateInfo

        return updateInfo
    }

}
