/*
 * Wires storage, the network and the property, config and location providers for one tag, then
 * starts a background sync on the main dispatcher as soon as the client is built. getExperiments
 * loads the config, gathers user properties and reads stored inclusion data, then passes them all
 * to ExperimentProvider to build the result string. User properties merge device info, a cached or
 * freshly fetched location, and stored values, with later sources overriding earlier keys.
 * Failures in getExperiments and getUserProperties are rethrown as RuntimeException with the cause
 * text in the message.
 */
package ru.jalladex.sigma

import android.app.Application

import com.google.gson.GsonBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.jalladex.sigma.data_providers.ConfigProvider
import ru.jalladex.sigma.data_providers.LocationProvider
import ru.jalladex.sigma.data_providers.UserPropertiesProvider
import ru.jalladex.sigma.models.entities.SigmaUserProperties
import ru.jalladex.sigma.utils.ExperimentProvider
import ru.jalladex.sigma.utils.buildDeviceInfo

internal class SigmaClientImpl(
    val application: Application,
    cacheMaxAge: Long,
    setProperties: (SigmaUserPropertiesSetter.() -> Unit)?,
    retryCount: Int,
    tag: String,
    apiUrl: String,
) : SigmaClient {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope, and the work
     * runs on the main dispatcher.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val storage: SigmaStorage
    val userPropertiesProvider: UserPropertiesProvider
    val configProvider: ConfigProvider
    val locationProvider: LocationProvider

    init {
        val gson = GsonBuilder().serializeNulls().create()
        storage = SigmaStorage(application, gson, tag)
        val network = SigmaNetwork(apiUrl, retryCount, tag)

        userPropertiesProvider = UserPropertiesProvider(storage, setProperties)

        configProvider = ConfigProvider(storage, network, gson, tag, cacheMaxAge)

        locationProvider = LocationProvider(storage, tag, network, gson)

        // Launched last in init, after every provider field is assigned, because the client itself
        // is handed to the sync lambda.
        mainScope.launch {
            SyncAllLambda(this@SigmaClientImpl).invoke(this)
        }
    }

    override suspend fun getExperiments(forced: Boolean): String? {
        return try {
            // A missing config ends the call early with null instead of an exception.
            val config = configProvider.loadConfig() ?: return null
            val userProperties = getUserProperties()
            val experiments = config.experiments
            val includedInExperiments =
                storage.readString("included_in_experiments")?.let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        storage.gson.fromJson(it, HashMap::class.java) as Map<String, Number?>
                    } catch (th: Throwable) {
                        println(th.stackTrace)
                        null
                    }
                } ?: emptyMap()
            ExperimentProvider.buildExperimentsKey(
                forced,
                experiments,
                includedInExperiments,
                userProperties,
            )
        } catch (th: Throwable) {
            throw RuntimeException("Couldn't retrieve all SIGMA user experiments!\n$th")
        }
    }

    override fun setUserProperties(setter: SigmaUserPropertiesSetter.() -> Unit) {
        userPropertiesProvider.setProperties(setter)
    }

    override fun editUserProperties(editor: SigmaUserPropertiesEditor.() -> Unit) {
        val propertiesStorage = userPropertiesProvider.storage
        // When nothing is stored, editing starts from an empty property list.
        val properties = propertiesStorage.loadUserProperties() ?: SigmaUserProperties(emptyList())
        val propertiesMap = properties.validPropertyData
        // The editor changes the map in place; the result is written back as a new property list
        editor(SigmaUserPropertiesEditorImpl(propertiesMap))
        // Entries the editor removed from the map are dropped from the saved list.
        val list = propertiesMap.map { (key, value) -> SigmaUserProperties.Property(key, value) }
        propertiesStorage.saveUserProperties(SigmaUserProperties(list))
    }

    suspend fun getUserProperties(): Map<String, String> {
        return try {
            val deviceInfo = buildDeviceInfo(application)
            val locationStorage = locationProvider.storage
            // A cached location is used before asking the network
            val cachedLocation = locationStorage.readString("location")?.let {
                try {
                    @Suppress("UNCHECKED_CAST")
                    locationStorage.gson.fromJson(it, Map::class.java) as Map<String, String>?
                } catch (th: Throwable) {
                    println(th.stackTrace)
                    null
                }
            }
            // The network is queried only when no location is cached or the cached JSON fails to
            // parse.
            val location = cachedLocation ?: locationProvider.fetchLocation()
            val userProperties = deviceInfo + (location ?: emptyMap())
            val storedProperties = userPropertiesProvider.storage.loadUserProperties()
                ?: SigmaUserProperties(emptyList())
            // Map plus gives the right side priority: if both maps hold key k, the stored value
            // for k wins.
            userProperties + storedProperties.recentPropertyValues
        } catch (th: Throwable) {
            throw RuntimeException("Couldn't retrieve SIGMA properties!\n$th")
        }
    }
}
