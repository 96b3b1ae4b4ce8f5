/*
 * Caches one remote config as a JSON file and rebuilds a JsonConfigWrapper from it. saveConfig
 * writes the config body plus a marker key for where it came from. loadCachedConfig reads that
 * marker back to choose the cached source type. Both methods use the same file name, so each save
 * replaces the previous cache.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.work.app.model.RemoteConfigSource
import com.work.app.model.VPNStatus
import com.work.app.model.logger
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.EmptyConfigWrapper
import com.work.app.remote.FirebaseConfigWrapper
import com.work.app.remote.JsonConfigWrapper
import com.work.app.storage.RemoteConfigStorage
import java.io.File
import org.json.JSONObject

class RemoteConfigStorageImpl(private val application: Application) : RemoteConfigStorage {

    companion object {

        private const val CONFIG_FILE_NAME = "json_config_comProd"

    }

    fun loadCachedConfig(message: String, vpnStatus: VPNStatus): JsonConfigWrapper? {

        // 1. location:
        val filesDir = application.filesDir
        val file = File(filesDir, CONFIG_FILE_NAME)

        // 2. check if cache exists:
        if (!file.exists()) {
            // With no cache yet, callers get null, the same result they get for an unparseable
            // file.
            return null
        }

        // 3. read contents:
        val content = file.readText()

        // 4. parse json:
        val json: JSONObject = try {

            JSONObject(content)

        } catch (t: Throwable) {

            // A file that is not valid JSON is deleted, and any failure of the delete is ignored,
            // so the next load finds no file instead of the same bad text.
            try {

                file.delete()

            } catch (t: Throwable) {

            }

            return null
        }

        // 5. return it:

        val itWasFromFirebase = json.opt("itWasFromFirebase") != null
        // Only the presence of a marker key counts, not its value, and Firebase is checked first.
        // Example: {"x":1,"itWasFromCdn":true} gives CachedFromCdn, while {"x":1} gives
        // CachedFromAdmin.
        val itWasFromCdn = json.opt("itWasFromCdn") != null

        // The source timestamp is the load time, not the time the cache was written, and any
        // marker key stays inside the returned jsonObject.
        return JsonConfigWrapper(
            source = when {
                itWasFromFirebase ->
                    RemoteConfigSource.CachedFromFirebase(message, System.currentTimeMillis(), vpnStatus)
                itWasFromCdn ->
                    RemoteConfigSource.CachedFromCdn(message, System.currentTimeMillis(), vpnStatus)
                else -> RemoteConfigSource.CachedFromAdmin(message, System.currentTimeMillis(), vpnStatus)
            },
            jsonObject = json
        )
    }

    fun saveConfig(wrapper: ConfigWrapper) {

        // 1. location:
        val context: Context = application


        when (wrapper) {

            is JsonConfigWrapper -> {

                // 2. write text file:
                try {

                    // Copies by reparsing the text, so the marker put below goes into the copy and
                    // not into the wrapper's own object.
                    val exported = JSONObject(wrapper.jsonObject.toString())

                    // note if it was from cdn:
                    when (wrapper.source) {

                        is RemoteConfigSource.RemoteFromCdn -> {

                            // Only RemoteFromCdn gets a marker here. Any other source is written
                            // without one and later loads as CachedFromAdmin.
                            exported.put("itWasFromCdn", true)
                        }

                        else -> {

                        }
                    }

                    val file = File(context.filesDir, CONFIG_FILE_NAME)
                    file.writeText(exported.toString())

                } catch (t: Throwable) {

                }

            }

            is EmptyConfigWrapper -> {

            }

            is FirebaseConfigWrapper -> {


                // 2. write firebase json files:
                try {

                    val gson = Gson()

                    val out = HashMap<String, Map<String, Any?>>()

                    wrapper.documents.forEach {

                        val hash = it.id
                        val json = it.data

                        // Documents with a blank id or null data are dropped. Each remaining id
                        // becomes a top-level key whose value is that document's data.
                        if (hash.isNotBlank() && json != null) {
                            out[hash] = json
                        }
                    }

                    val string = gson.toJson(out)

                    logger.log("saved firebase json", "RemoteConfig")

                    // The Gson output is reparsed as a JSONObject so the Firebase marker can be
                    // added before writing. An EmptyConfigWrapper writes nothing, which leaves any
                    // earlier cache in place.
                    val exported = JSONObject(string)
                    exported.put("itWasFromFirebase", true)
                    val file = File(context.filesDir, CONFIG_FILE_NAME)
                    file.writeText(exported.toString())

                } catch (t: Throwable) {

                    logger.log(t, "RemoteConfig")
                }

            }
        }
    }
}
