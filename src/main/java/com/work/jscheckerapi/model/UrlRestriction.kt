/*
 * Rule pairing a URL regex with an optional redirect URL, optional redirect HTML and a required
 * hide value.
 */
package com.work.jscheckerapi.model

import java.io.Serializable
import kotlin.text.Regex

data class UrlRestriction(
    val regex: Regex,
    val redirectUrl: String?,
    val redirectHtml: String?,
    val hide: String,
) : Serializable
