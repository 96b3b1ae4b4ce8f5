/*
 * Decides whether a property's string value satisfies a condition made of a sign and one or more
 * condition values. The sign's subtype picks how values are parsed and compared: as versions, as
 * floats, or as lowercased strings and dates. Each inner when names every sign of its family
 * without an else branch. A null sign, an empty value array, or input that cannot be parsed
 * returns false instead of throwing.
 */
package ru.jalladex.sigma.utils

import io.github.g00fy2.versioncompare.Version
import java.util.Calendar

internal object PropertyComparator {
    /**
     * The empty check applies to every sign, so NoneOf and ContainsNoneOf return false on an empty
     * array even though none() over an empty list would be true.
     */
    fun matches(propertyValue: String, conditionValues: Array<String>, sign: ConditionSign?): Boolean { if (conditionValues.isEmpty()) return false
        return when (sign) {
            null -> false
            is ConditionSignAppVersion -> {
                val aVersion = propertyValue.lowercase()
                // A version check needs exactly one condition value, because singleOrNull gives
                // null for zero or several values. Both sides are lowercased, so "1.2-RC" and
                // "1.2-rc" compare alike.
                val bVersion = conditionValues.singleOrNull()?.lowercase() ?: return false
                val propertyV = Version(aVersion)
                val conditionV = Version(bVersion)
                when (sign) {
                    GreaterAppVersion -> propertyV > conditionV
                    GreaterEqualAppVersion -> propertyV >= conditionV
                    LessAppVersion -> propertyV < conditionV
                    LessEqualAppVersion -> propertyV <= conditionV
                }
            }
            is ConditionSignFloat -> {
                // Both sides must parse as Float. For example, property "2.5" with condition "abc"
                // returns false.
                val aFloat = propertyValue.toFloatOrNull() ?: return false
                val bFloat = conditionValues.singleOrNull()?.toFloatOrNull() ?: return false
                when (sign) {
                    Greater -> aFloat > bFloat
                    GreaterEqual -> aFloat >= bFloat
                    Less -> aFloat < bFloat
                    LessEqual -> aFloat <= bFloat
                }
            }
            is ConditionSignString -> {
                val aString = propertyValue.lowercase()
                val bStrings = conditionValues.map { it.lowercase() }
                // Single-value signs read only the first condition value and ignore any others.
                val bString = bStrings.firstOrNull()
                when (sign) {
                    Equal -> aString == bString
                    NotEqual -> aString != bString
                    AnyOf -> aString in bStrings
                    NoneOf -> aString !in bStrings
                    // Substring tests run against each condition value. For example, "beta-2" with
                    // ["alpha", "beta"] passes ContainsAnyOf and fails ContainsNoneOf.
                    ContainsAnyOf -> bStrings.any { aString.contains(it) }
                    ContainsNoneOf -> bStrings.none { aString.contains(it) }
                    StartsWith -> bString != null && aString.startsWith(bString)
                    StartsWithNot -> bString != null && !aString.startsWith(bString)
                    Contains -> bString != null && aString.contains(bString)
                    ContainsNot -> bString != null && !aString.contains(bString)
                    EndsWith -> bString != null && aString.endsWith(bString)
                    EndsWithNot -> bString != null && !aString.endsWith(bString)
                    OnDate -> {
                        // The dates are parsed from the lowercased strings, and if either parse
                        // yields null the result is false. The check matches day, month and year
                        // only, so the time of day does not count.
                        val bCal = DateUtils.parseDate(bString) ?: return false
                        val aCal = DateUtils.parseDate(aString) ?: return false
                        aCal.get(Calendar.DAY_OF_MONTH) == bCal.get(Calendar.DAY_OF_MONTH) &&
                            aCal.get(Calendar.MONTH) == bCal.get(Calendar.MONTH) &&
                            aCal.get(Calendar.YEAR) == bCal.get(Calendar.YEAR)
                    }
                    AfterTime -> {
                        val bCal = DateUtils.parseDate(bString) ?: return false
                        val aCal = DateUtils.parseDate(aString) ?: return false
                        // This is a strict comparison: equal instants are neither after nor before
                        // each other, so both AfterTime and BeforeTime return false for them.
                        aCal.after(bCal)
                    }
                    BeforeTime -> {
                        val bCal = DateUtils.parseDate(bString) ?: return false
                        val aCal = DateUtils.parseDate(aString) ?: return false
                        aCal.before(bCal)
                    }
                }
            }
        }
    }

}
