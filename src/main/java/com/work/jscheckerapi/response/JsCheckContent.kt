/*
 * Serializable url and html pair, both optional and defaulting to null.
 */
package com.work.jscheckerapi.response

import kotlinx.serialization.Serializable

@Serializable
data class JsCheckContent(
    val url: String? = null,
    val html: String? = null,
)
