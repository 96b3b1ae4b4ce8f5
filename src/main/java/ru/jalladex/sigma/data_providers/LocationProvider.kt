/*
 * Fetches location data for the user's private id and parses the JSON object into a string map. It
 * prefixes each key with "geo.", saves the map as JSON under "location", and returns it. Any
 * exception from the network call or from storage is logged, and null is returned.
 */
package ru.jalladex.sigma.data_providers

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import ru.jalladex.sigma.SigmaNetwork
import ru.jalladex.sigma.SigmaStorage

internal class LocationProvider(
    override val storage: SigmaStorage,
    private val tag: String,
    private val network: SigmaNetwork,
    private val gson: Gson,
) : DataProvider<Map<String, String>>() {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchLocation(): Map<String, String>? {
        return try {
            val response = network.fetchLocation(getUserPrivateId())

            val responseInstance: Map<String, String>? = try {
                // as? yields null instead of throwing when the parsed value is not a Map. The
                // types of the values are not checked.
                gson.fromJson(response, Map::class.java) as? Map<String, String>
            } catch (t: Throwable) {
                t.stackTrace.let(::println)

                null
            }

            // Example: a key "city" becomes "geo.city". A failed parse gives a null result, and
            // that result is still serialized and written below.
            val result = responseInstance?.mapKeys { "geo.${it.key}" }

            val json: String? = try {
                storage.gson.toJson(result, Map::class.java)
            } catch (t: Throwable) {
                t.stackTrace.let(::println)

                null
            }

            storage.context.getSharedPreferences(storage.prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString("location", json)
                .apply()

            result
        } catch (e: Throwable) {
            Log.e(String.format("----- SIGMA - %s -----", tag), e.toString())

            null
        }
    }
}
