/*
 * Ties a set of category ids to one sport id, with optional keyed names.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryTag(
    val name: Map<String, String>?,
    val sportId: Int,
    val categoryIdList: Set<Int>
) : java.io.Serializable
