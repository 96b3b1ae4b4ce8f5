/*
 * Gson-mapped target: a name with a list of conditions and a conditional statement string.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Targets(
    @SerializedName("conditions") val conditions: List<Condition>,
    @SerializedName("conditional_statement") val conditionalStatement: String,
    @SerializedName("name") val name: String,
)
