/*
 * One pair of lower and upper bounds, as listed in an experiment's layer_bounds.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class LayerBounds(
    @SerializedName("lower_bound") val lowerBound: Double, @SerializedName("upper_bound") val upperBound: Double
)
