/*
 * Carries one timestamp, serializable via kotlinx.serialization and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class UserAdditionalInfo(
    val timestamp: Long
) : java.io.Serializable
