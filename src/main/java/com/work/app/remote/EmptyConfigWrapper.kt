/*
 * Config with no content: each section lookup yields an empty map.
 */
package com.work.app.remote

import com.work.app.model.RemoteConfigSource

data class EmptyConfigWrapper(
    override val source: RemoteConfigSource.Default
): ConfigWrapper {

    override fun getSection(key: String): Map<String, Any> = emptyMap()
}
