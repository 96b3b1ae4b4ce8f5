/*
 * Serializable collection of CustomApiUrl records, which callers match by id.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomApiUrls(
    val list: List<CustomApiUrl>
): java.io.Serializable
