/*
 * Read access to a config grouped in named sections, plus its source.
 */
package com.work.app.remote

import com.work.app.model.RemoteConfigSource

interface ConfigWrapper {

    fun getSection(key: String): Map<String, Any>

    val source: RemoteConfigSource
}
