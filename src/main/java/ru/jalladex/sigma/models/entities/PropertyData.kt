/*
 * Pairs a property value with its creation time in epoch milliseconds.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import kotlin.time.Duration.Companion.hours

/**
 * The date defaults to the construction moment, and a value exactly 24 hours old is no longer
 * recent.
 */
data class PropertyData(
    @SerializedName("value") val propertyValue: String,
    @SerializedName("date") val dateCreatedMillis: Long = System.currentTimeMillis(),
) {
    // True while the value is younger than 24 hours.
    val isRecent: Boolean
        get() = (System.currentTimeMillis() - dateCreatedMillis) < 24.hours.inWholeMilliseconds
}
