/*
 * Holds a set of category info with a timestamp, and supports both kotlinx and java.io
 * serialization.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesInfo(
  val data: Set<CategoryInfo>,
  val timestamp: Long,
) : java.io.Serializable
