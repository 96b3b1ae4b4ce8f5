/*
 * Named link with its creation time in milliseconds, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.work.app.model

@kotlinx.serialization.Serializable
data class LinkModel(
    val id: String,
    val name: String,
    val link: String,
    val createAtMs: Long
) : java.io.Serializable
