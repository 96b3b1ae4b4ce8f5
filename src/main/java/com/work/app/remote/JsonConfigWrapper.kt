/*
 * Serves config sections from one JSON object, where each section is a top-level key holding a
 * nested object, converted to plain maps and lists.
 */
package com.work.app.remote

import com.work.app.model.RemoteConfigSource
import org.json.JSONArray
import org.json.JSONObject

data class JsonConfigWrapper(
    override val source: RemoteConfigSource,
    val jsonObject: JSONObject,
) : ConfigWrapper {
    /**
     * getJSONObject throws when the key is missing or holds a non-object, as with {"a": 5} for key
     * "a"; runCatching turns either case into an empty map.
     */
    override fun getSection(key: String): Map<String, Any> = runCatching {
        jsonObject.getJSONObject(key)
    }.getOrNull()?.toMap().orEmpty()

    private companion object {
        // Nested objects become maps, arrays become lists; JSON nulls are left out.
        private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associate { key ->
            val value = when (val value = get(key)) {
                is JSONArray -> JSONObject(
                    (0 until value.length()).associate { Pair(it.toString(), value[it]) }
                ).toMap().values.toList()

                is JSONObject -> value.toMap()
                // Nulls inside arrays take this branch too, so [1, null, 2] becomes a two-element
                // list.
                JSONObject.NULL -> null
                else -> value
            }

            // After the filter no value is null, so the following !! cannot throw.
            key to value
        }.filterValues { it != null }.mapValues { it.value!! }
    }
}
