/*
 * Pairs a stake id with its new and old Coefficient, and builds lists of such pairs from JSON
 * text. createListFromJson parses the text with Gson into the nested HelpClass, whose fields are
 * matched by their JSON names. It then maps each ChangedCoefficient entry to a CoefficientChange,
 * turning its new and old strings into Coefficients with toCoefficient. Equality and hashing cover
 * all three fields, and a null stakeId hashes as 0.
 */
package com.work.api.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.work.api.ext.toCoefficient
import java.io.Serializable

class CoefficientChange(
    val stakeId: String?,
    val newCoefficient: Coefficient,
    val oldCoefficient: Coefficient
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoefficientChange) return false

        if (stakeId != other.stakeId) return false
        if (newCoefficient != other.newCoefficient) return false
        if (oldCoefficient != other.oldCoefficient) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stakeId?.hashCode() ?: 0
        result = 31 * result + newCoefficient.hashCode()
        result = 31 * result + oldCoefficient.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoefficientChange(stakeId=$stakeId, newCoefficient=$newCoefficient, oldCoefficient=$oldCoefficient)"
    }

    companion object {
        /**
         * Returns null for null input, when Gson yields no object, when changed_koefs is missing
         * or empty, or when anything throws during parsing or mapping. Otherwise it returns one
         * entry per array element, in array order.
         */
        fun createListFromJson(jsonString: String?): List<CoefficientChange>? {
            if (jsonString == null) {
                return null
            }
            return try {
                // Gson fills the var fields of HelpClass reflectively, so keys absent from the
                // JSON leave those fields null.
                val helpClass = Gson().fromJson(jsonString, HelpClass::class.java) ?: return null
                // An empty array is treated like a missing one, so callers get null rather than an
                // empty list; for example, {"changed_koefs":[]} returns null.
                helpClass.changedCoefficients?.takeIf(Collection<*>::isNotEmpty)?.let { coefficients ->
                    coefficients.map { coefficient ->
                        CoefficientChange(
                            stakeId = coefficient.id,
                            newCoefficient = coefficient.newValue.toCoefficient(),
                            oldCoefficient = coefficient.oldValue.toCoefficient()
                        )
                    }
                }
            } catch (_: Throwable) {
                // Malformed input yields no list.
                null
            }
        }
    }

    /**
     * Mirrors the JSON shape only for Gson parsing; every var defaults to null.
     */
    class HelpClass {

        @SerializedName("changed_koefs")
        var changedCoefficients: List<ChangedCoefficient>? = null

        class ChangedCoefficient {

            @SerializedName("id")
            var id: String? = null

            @SerializedName("new_koef")
            var newValue: String? = null

            @SerializedName("old_koef")
            var oldValue: String? = null
        }
    }
}
