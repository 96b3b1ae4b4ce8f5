/*
 * Decides whether to return the stored ConfigResponse or fetch a new one, and records fetch
 * success and failure times in the storage's shared preferences. loadConfig reads the error and
 * cache timestamps to make this choice, calling fetchConfig only when neither the backoff nor the
 * cache age keeps the stored copy. fetchConfig saves the cache time and the config JSON on
 * success, and saves the error time when anything inside its outer try throws.
 */
package ru.jalladex.sigma.data_providers

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import kotlin.time.Duration.Companion.minutes
import ru.jalladex.sigma.SigmaNetwork
import ru.jalladex.sigma.SigmaStorage
import ru.jalladex.sigma.models.entities.ConfigResponse

internal class ConfigProvider(
    override val storage: SigmaStorage,
    private val network: SigmaNetwork,
    private val gson: Gson,
    private val tag: String,
    val cacheMaxAge: Long
) : DataProvider<ConfigResponse>() {

    /**
     * One minute, which is 60000 ms. Within this window after a recorded failure, loadConfig does
     * not fetch.
     */
    val errorBackoff = 1.minutes.inWholeMilliseconds

    suspend fun loadConfig(): ConfigResponse? {
        // Storage is read only when a branch uses the stored config, so a successful refresh of a
        // stale cache never reads it.
        val config: ConfigResponse? by lazy { storage.loadConfig() }

        val sharedPreferences = storage.context
            .getSharedPreferences(storage.prefsName, Context.MODE_PRIVATE)

        val errorTimestamp = sharedPreferences
            .getLong("config_error_timestamp", 0)

        // After a failed fetch, serve the stored config until the backoff has passed
        if (errorTimestamp + errorBackoff >= System.currentTimeMillis()) {
            return config
        }

        val timestamp = sharedPreferences
            .getLong("config_cache_timestamp", 0)

        // Example: with cacheMaxAge at 600000, a timestamp 5 minutes old returns the stored config
        // if there is one. At 11 minutes a fetch is tried first, and the stored copy is the
        // fallback.
        return if (timestamp + cacheMaxAge >= System.currentTimeMillis()) {
            if (config != null) config else fetchConfig()
        } else {
            fetchConfig() ?: config
        }
    }

    suspend fun fetchConfig(): ConfigResponse? {
        return try {
            val response = network.fetchConfig(getUserPrivateId(), network.retryCount)

            val responseInstance: ConfigResponse? = try {
                gson.fromJson(response, ConfigResponse::class.java)
            } catch (t: Throwable) {
                t.stackTrace.let(::println)

                null
            }

            // A failed or null parse falls back to the stored config and leaves both timestamps
            // unchanged.
            if (responseInstance == null) {
                return storage.loadConfig()
            }

            val deepcopy = responseInstance.copyDeep()

            val sharedPreferences = storage.context
                .getSharedPreferences(storage.prefsName, Context.MODE_PRIVATE)

            sharedPreferences.edit().putLong(
                "config_cache_timestamp",
                System.currentTimeMillis()
            ).apply()

            val json: String? = try {
                storage.gson.toJson(deepcopy, ConfigResponse::class.java)
            } catch (t: Throwable) {
                t.stackTrace.let(::println)

                null
            }

            storage.context.getSharedPreferences(storage.prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString("config", json)
                .apply()

            deepcopy
        } catch (e: Throwable) {
            // A throw from the network call or the steps below starts the backoff checked in
            // loadConfig.
            System.currentTimeMillis().let {
                storage.context.getSharedPreferences(storage.prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putLong("config_error_timestamp", it)
                    .apply()
            }

            Log.e(String.format("----- SIGMA - %s -----", tag), e.toString())

            null
        }
    }
}
