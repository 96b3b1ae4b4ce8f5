// Stand-in for AppGallery Connect's options (com.huawei.agconnect:agconnect-core, not served):
// values read from assets/agconnect-services.json by path ("client/app_id"); null when the file or
// the value is missing.
package com.huawei.agconnect

import android.content.Context
import org.json.JSONObject

class AGConnectOptionsBuilder {

    fun build(context: Context): AGConnectOptions {
        val json = runCatching {
            context.assets.open("agconnect-services.json").bufferedReader().use { JSONObject(it.readText()) }
        }.getOrNull()
        return AGConnectOptions(json)
    }

    class AGConnectOptions internal constructor(private val json: JSONObject?) {
        fun getString(path: String): String? {
            var node: JSONObject = json ?: return null
            val keys = path.split('/')
            keys.dropLast(1).forEach { node = node.optJSONObject(it) ?: return null }
            return node.optString(keys.last()).takeIf { node.has(keys.last()) }
        }
    }
}
