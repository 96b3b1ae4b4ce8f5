/*
 * Stores SDK data as JSON strings in private SharedPreferences and uses Gson to convert the config
 * and user properties to and from objects. Every read goes through readString, and parse failures
 * become null, so callers see corrupt data the same way as absent data.
 */
package ru.jalladex.sigma

import android.app.Application
import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson
import ru.jalladex.sigma.models.entities.ConfigResponse
import ru.jalladex.sigma.models.entities.SigmaUserProperties

internal class SigmaStorage(
    val context: Application,
    val gson: Gson,
    tag: String
) {

    /**
     * The tag is part of the file name, so instances with different tags keep separate preference
     * files.
     */
    val prefsName = "storage${tag}YOUR_PROJECT_TOKENversion_name_2"

    /**
     * A missing key and an empty stored string both come back as null.
     */
    fun readString(key: String) =
        context.getSharedPreferences(prefsName, MODE_PRIVATE)
            .getString(key, "")
            .takeIf { !it.isNullOrEmpty() }

    fun loadConfig(): ConfigResponse? = readString("config")
        ?.let { json ->
            runCatching {
                gson.fromJson(json, ConfigResponse::class.java)
            }.getOrElse {
                println(it.stackTrace)
                null
            }
        }

    fun loadUserProperties(): SigmaUserProperties? = readString("user_properties")
        ?.let { json ->
            runCatching {
                gson.fromJson(json, SigmaUserProperties::class.java)
            }.getOrElse {
                println(it.stackTrace)
                null
            }
        }

    fun saveUserProperties(properties: SigmaUserProperties?) {
        val propertiesJson = runCatching {
            gson.toJson(properties, SigmaUserProperties::class.java)
        }.getOrElse {
            println(it.stackTrace)
            null
        }

        // If serialization failed, putString with null removes the key; apply() writes in the
        // background.
        context.getSharedPreferences(prefsName, MODE_PRIVATE)
            .edit()
            .putString("user_properties", propertiesJson)
            .apply()
    }
}
