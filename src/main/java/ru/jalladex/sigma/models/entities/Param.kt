/*
 * Holds a Gson-deserialized parameter: name, type and id strings plus a list of values.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

data class Param(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("values") val values: List<Value>,
) {
    /**
     * Each value carries the group it belongs to alongside its string.
     */
    data class Value(
        @SerializedName("group") val group: String,
        @SerializedName("value") val value: String,
    )
}
