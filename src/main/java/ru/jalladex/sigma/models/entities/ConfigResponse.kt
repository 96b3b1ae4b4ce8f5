/*
 * Top-level parsed configuration that holds the feature flag and experiment lists.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import ru.jalladex.sigma.utils.filterByPlatform

internal data class ConfigResponse(
    @SerializedName("feature_flags") private val featureFlags: List<FeatureFlag>?,
    @SerializedName("experiments") val experiments: List<Experiment>?
) {
    /**
     * Builds a new response from both lists after each passes through filterByPlatform; a null
     * list stays null because the safe call skips it.
     */
    fun copyDeep(): ConfigResponse {
        return ConfigResponse(
            featureFlags?.filterByPlatform(),
            experiments?.filterByPlatform()
        )
    }
}
