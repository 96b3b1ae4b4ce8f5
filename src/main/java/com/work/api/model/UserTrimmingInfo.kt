/*
 * Holds a nullable percentage and three coefficient-correction flags, serializable by both kotlinx
 * serialization and Java.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class UserTrimmingInfo(
    val percent: Double?,
    val correctKoef: Boolean,
    val softCorrectKoef: Boolean,
    val doubleCorrectKoef: Boolean,
) : java.io.Serializable
