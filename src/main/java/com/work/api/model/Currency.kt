package com.work.api.model

/**
 * A currency as the server lists it for a language: id, name, code and its place in the list (sort).
 */
data class Currency(
    val id: Int,
    val name: String,
    val code: String,
    val sort: Int,
) : java.io.Serializable
