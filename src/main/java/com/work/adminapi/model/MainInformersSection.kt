/*
 * Carries an id, sort value and informer list, serializable by kotlinx and Java.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class MainInformersSection(
    val id: String,
    val sort: Int,
    val list: List<Informer>,
) : java.io.Serializable
