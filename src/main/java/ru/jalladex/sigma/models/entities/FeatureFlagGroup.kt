/*
 * Pairs a feature flag group name with that group's list of rules.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class FeatureFlagGroup(
    @SerializedName("group") private val name: String, @SerializedName("rules") val rules: List<Rule>?
)
