/*
 * Holds one targeting condition parsed by Gson and turns its raw sign text into a ConditionSign
 * object. resolveSign picks the comparator from the sign string and, for the four ordering signs,
 * also from the property name. getValue and toStringArray give the compared value either as one
 * string or as a string array, so a caller can use the form that suits the sign it got back.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import ru.jalladex.sigma.utils.AfterTime
import ru.jalladex.sigma.utils.AnyOf
import ru.jalladex.sigma.utils.BeforeTime
import ru.jalladex.sigma.utils.ConditionSign
import ru.jalladex.sigma.utils.Contains
import ru.jalladex.sigma.utils.ContainsAnyOf
import ru.jalladex.sigma.utils.ContainsNoneOf
import ru.jalladex.sigma.utils.ContainsNot
import ru.jalladex.sigma.utils.EndsWith
import ru.jalladex.sigma.utils.EndsWithNot
import ru.jalladex.sigma.utils.Equal
import ru.jalladex.sigma.utils.Greater
import ru.jalladex.sigma.utils.GreaterAppVersion
import ru.jalladex.sigma.utils.GreaterEqual
import ru.jalladex.sigma.utils.GreaterEqualAppVersion
import ru.jalladex.sigma.utils.Less
import ru.jalladex.sigma.utils.LessAppVersion
import ru.jalladex.sigma.utils.LessEqual
import ru.jalladex.sigma.utils.LessEqualAppVersion
import ru.jalladex.sigma.utils.NoneOf
import ru.jalladex.sigma.utils.NotEqual
import ru.jalladex.sigma.utils.OnDate
import ru.jalladex.sigma.utils.StartsWith
import ru.jalladex.sigma.utils.StartsWithNot

internal data class Condition(
    @SerializedName("id") private val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("condition_sign") private val _conditionSign: String,
    @SerializedName("value") private val value: Any?
) {

    // Comparison signs on the "appVersion" property use version-aware variants
    fun resolveSign(): ConditionSign? {
        // Matching is exact and case-sensitive on the raw string, so any sign not listed here
        // yields null and callers must handle a missing comparator. For example, sign "less" with
        // name "appVersion" gives LessAppVersion, while the same sign on any other name gives
        // Less.
        return when (_conditionSign) {
            "any of" -> AnyOf
            "none of" -> NoneOf
            "equal" -> Equal
            "not equal" -> NotEqual
            "contains" -> Contains
            "not contains" -> ContainsNot
            "contains any of" -> ContainsAnyOf
            "contains none of" -> ContainsNoneOf
            "greater" -> if (name == "appVersion") GreaterAppVersion else Greater
            "greater equal" -> if (name == "appVersion") GreaterEqualAppVersion else GreaterEqual
            "less" -> if (name == "appVersion") LessAppVersion else Less
            "less equal" -> if (name == "appVersion") LessEqualAppVersion else LessEqual
            "start with" -> StartsWith
            "not starts with" -> StartsWithNot
            "ends with" -> EndsWith
            "not ends with" -> EndsWithNot
            "before time" -> BeforeTime
            "after time" -> AfterTime
            "on date" -> OnDate
            else -> null
        }
    }

    /**
     * A null value becomes the text "null" through Kotlin's Any?.toString rather than a null
     * result.
     */
    fun getValue() = value.toString()

    /**
     * Only a List value yields an array, and non-string elements are dropped, so ["a", 3, "b"]
     * gives ["a", "b"]; a scalar or null value gives null.
     */
    fun toStringArray(): Array<String>? {
        return when (value) {
            is List<*> -> value.mapNotNull { it as? String }.toTypedArray()
            else -> null
        }
    }
}
