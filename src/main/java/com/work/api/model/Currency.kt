package com.work.api.model

/**
 * A currency as the server lists it for a language: id, name, code and the digits after the point.
 */
data class Currency(
    val id: Int,
    val name: String,
    val code: String,
    val precision: Int,
) : java.io.Serializable
