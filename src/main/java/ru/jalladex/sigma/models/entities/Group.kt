/*
 * One experiment group, with its name, label, weight and forced user list.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Group(
    @SerializedName("name") val name: String,
    @SerializedName("label") private val label: String,
    @SerializedName("weight") val weight: Double,
    @SerializedName("forced_user_list") private var _forcedUserList: MutableList<String>?
) {
    /**
     * Replaces a null list with a stored empty one, so additions persist between calls.
     */
    fun getForcedUserList(): MutableList<String> {
        if (_forcedUserList == null) _forcedUserList = mutableListOf()
        return _forcedUserList!!
    }
}
