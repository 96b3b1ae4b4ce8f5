/*
 * Pairs a LinkType with a required string value, serializable by both kotlinx.serialization and
 * Java serialization.
 */
package com.work.adminapi.model.media

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val type: LinkType,
    val value: String
) : java.io.Serializable
