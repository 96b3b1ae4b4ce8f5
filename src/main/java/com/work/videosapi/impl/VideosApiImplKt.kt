/*
 * Lenient JSON settings used to decode failed-response bodies, ignoring unknown keys.
 */
package com.work.videosapi.impl

import kotlinx.serialization.json.Json

internal val json = Json {
    prettyPrint = true
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
}
