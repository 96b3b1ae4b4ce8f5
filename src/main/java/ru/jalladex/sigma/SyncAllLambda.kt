/*
 * Starts one async task per client provider in the given scope; awaitAll throws the first failure
 * if any task fails. The config task reads timestamps kept in SigmaStorage's preference file to
 * decide whether a network fetch is needed.
 */
package ru.jalladex.sigma

import android.content.Context.MODE_PRIVATE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Syncs user properties, config and location in parallel and waits for all three.
internal class SyncAllLambda(private val client: SigmaClientImpl) {

    suspend fun invoke(scope: CoroutineScope) {
        awaitAll(
            scope.async {
                val provider = client.userPropertiesProvider
                val callback = provider.propertiesSetter
                // Properties are pushed only when a setter callback has been registered.
                if (callback != null) {
                    provider.setProperties(callback)
                }
            },
            scope.async {
                val provider = client.configProvider
                val storage = provider.storage
                // Skip fetching while the last error is recent or the cached config is still fresh.
                if (storage.context.getSharedPreferences(storage.prefsName, MODE_PRIVATE)
                        .getLong("config_error_timestamp", 0L) + provider.errorBackoff < System.currentTimeMillis()
                ) {
                    // A missing timestamp reads as 0, so the first run always fetches. For
                    // example, with cacheMaxAge 60000 and a cache written at T, the next fetch
                    // waits until after T + 60000 ms, or happens at once if the stored config is
                    // missing or unreadable.
                    if (storage.context.getSharedPreferences(storage.prefsName, MODE_PRIVATE)
                            .getLong("config_cache_timestamp", 0L) + provider.cacheMaxAge < System.currentTimeMillis() ||
                        storage.loadConfig() == null
                    ) {
                        provider.fetchConfig()
                    }
                }
            },
            scope.async { client.locationProvider.fetchLocation() }
        )
    }
}
