/*
 * Serializable category record holding an id and an optional map of keyed description strings.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryInfo(
    val id: Int,
    val description: Map<String, String>?
) : java.io.Serializable
