package com.work.api.model

/**
 * A language the server offers: its server id and name.
 */
data class Language(
    val id: Int,
    val name: String?,
) : java.io.Serializable
