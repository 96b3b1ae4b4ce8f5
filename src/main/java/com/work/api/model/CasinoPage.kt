/*
 * Identifies a casino page by its type and an id that may be null; it works with both kotlinx and
 * Java serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CasinoPage(
    val id: String?,
    val type: CasinoPageType,
) : java.io.Serializable
