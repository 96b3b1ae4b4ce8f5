/*
 * One shared JSON configuration that skips unknown keys, accepts non-strict syntax and replaces
 * invalid values with property defaults.
 */
package com.work.jscheckerapi.mapper

import kotlinx.serialization.json.Json

val json: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}
