/*
 * Describes a Gson-mapped rule: a value with a default flag, a list of conditions and a
 * conditional statement string.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Rule(
    @SerializedName("id") val id: String,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("value") val value: String,
    @SerializedName("conditional_statement") val conditionalStatement: String,
    @SerializedName("conditions") val conditions: List<Condition>,
)
