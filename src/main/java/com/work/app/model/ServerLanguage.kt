/*
 * Serializable entry pairing a private id, name and order with a Language.
 */
package com.work.app.model

import java.io.Serializable

data class ServerLanguage(
    private val id: Int,
    val name: String,
    val order: Int,
    val language: Language
) : Serializable
