/*
 * Describes one feature flag parsed by Gson, with its rules, groups, privacy flag and platform
 * fields.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class FeatureFlag(
    @SerializedName("id") private val id: String,
    @SerializedName("project_id") private val projectId: Long,
    @SerializedName("name") private val name: String,
    @SerializedName("type") private val type: String,
    @SerializedName("rules") private val rules: List<Rule>?,
    @SerializedName("groups") private val groups: List<FeatureFlagGroup>?,
    @SerializedName("is_private") private val isPrivate: Boolean?,
    @SerializedName("platform") private val platform: String?,
    @JvmField val platforms: List<String>? = null
) : CacheFilter() {
    override fun getPlatform(): String? {
        return platform
    }

    /**
     * Because platforms is a JvmField, Kotlin generates no getter for it that would clash with
     * this method's JVM signature. It also lacks SerializedName, so Gson maps it by its field
     * name.
     */
    override fun getPlatforms(): List<String>? {
        return platforms
    }

}
