/*
 * Describes one experiment as parsed by Gson, with its platforms, salt, allocation, layer
 * placement, groups, targets and holdout ids. Most fields are private and read through getters.
 * Several getters swap a missing list for an empty one, so callers need no null checks.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Experiment(
    @SerializedName("platform") private val platform: String?,
    @SerializedName("platforms") private val platforms: List<String>?,
    @SerializedName("name") private val id: String,
    @SerializedName("salt") private val salt: String,
    @SerializedName("allocation") val allocation: Double,
    @SerializedName("layer_id") private val layerId: String?,
    @SerializedName("layer_bounds") private val layerBounds: List<LayerBounds>?,
    @SerializedName("params") private val params: List<Param>?,
    @SerializedName("feature_flags") private val featureFlags: List<FeatureFlag>?,
    @SerializedName("is_private") private val isPrivate: Boolean?,
    @SerializedName("targets") private val targets: Targets?,
    @SerializedName("split_by") private val splitBy: String?,
    @SerializedName("type") private val type: Int?,
    @SerializedName("groups") private val _groups: List<Group>?,
    @SerializedName("forced_user_list") private var _forcedUserList: MutableList<String>?,
    @SerializedName("holdouts") private val _holdoutIds: List<String>?
) : CacheFilter() {
    /**
     * The first read stores a new empty list in the field, so items added through this list
     * persist and later reads return the same instance. Since the field is a data class property,
     * this also changes what equals and hashCode see.
     */
    val forcedUserList: MutableList<String>
        get() {
            if (_forcedUserList == null) _forcedUserList = mutableListOf()
            return _forcedUserList!!
        }

    /**
     * A missing list gives a fresh empty list on each read, and nothing is stored back into the
     * field.
     */
    val groups: List<Group>
        get() = _groups ?: mutableListOf()

    override fun getPlatform(): String? {
        return platform
    }

    override fun getPlatforms(): List<String>? {
        return platforms
    }

    fun getHoldoutIds(): List<String> {
        return _holdoutIds ?: emptyList()
    }

    fun getId() = id

    fun getLayerBounds(): List<LayerBounds>? {
        return layerBounds
    }

    fun getLayerId(): String? {
        return layerId
    }

    fun getSalt(): String {
        return salt
    }

    fun getSplitBy(): String? {
        return splitBy
    }

    fun getTargets(): Targets? {
        return targets
    }

    /**
     * True only when type is exactly 5; a null or any other type gives false.
     */
    fun hasTypeFive(): Boolean {
        return type == 5
    }

    fun getIsPrivate(): Boolean? {
        return isPrivate
    }

    companion object
}
