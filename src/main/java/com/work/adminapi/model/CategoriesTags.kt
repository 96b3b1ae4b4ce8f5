/*
 * Holds a list of category tags with a timestamp, and supports both kotlinx and java.io
 * serialization.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesTags(
  val data: List<CategoryTag>,
  val timestamp: Long,
) : java.io.Serializable
