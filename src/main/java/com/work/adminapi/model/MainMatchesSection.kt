/*
 * Holds a section's sort order, title, interval and endpoint, serializable by both kotlinx and
 * Java.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class MainMatchesSection(
    val sort: Int,
    val title: MainTitle,
    val interval: Long,
    val endPoint: String
) : java.io.Serializable
