/*
 * Describes a championship whose matchesCount may be null; it works with both kotlinx and Java
 * serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Championship(
    val id: Long,
    val name: String,
    val comment: String,
    val matchesCount: Int?,
) : java.io.Serializable
