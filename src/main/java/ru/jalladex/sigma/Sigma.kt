/*
 * Keeps a registry of clients keyed by tag and builds the single 'default' client with a fixed
 * cache age, retry count and API URL. initialize must run before getClient. A second initialize
 * fails its check, and asking for an unregistered tag makes getClient throw.
 */
package ru.jalladex.sigma

import android.app.Application
import android.webkit.URLUtil

import com.google.gson.Gson

import ru.jalladex.sigma.utils.SigmaGsonAdapter

object Sigma {
    internal val clients = mutableMapOf<String, SigmaClient>()

    fun initialize(application: Application) {
        val gson = Gson()
        val gsonAdapter = SigmaGsonAdapter()

        check(!clients.containsKey("default")) {
            "The SIGMA SDK under 'default' tag already initialized!"
        }
        // This is checked before the client is built, so a failing URL leaves no entry registered.
        require(URLUtil.isNetworkUrl("https://api.service.example/api/v1")) {
            "https://api.service.example/api/v1 is not a valid network URL!"
        }
        clients["default"] = SigmaClientImpl(
            application = application,
            cacheMaxAge = 10000L,
            setProperties = null,
            retryCount = 3,
            tag = "default",
            apiUrl = "https://api.service.example/api/v1",
        )
    }

    fun getClient(tag: String = "default"): SigmaClient =
        clients[tag] ?: throw IllegalStateException("The SIGMA SDK under '$tag' tag is not initialized!")
}
