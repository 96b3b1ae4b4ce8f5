/*
 * Declares an internal singleton with no members or supertypes.
 */
package ru.jalladex.sigma.utils

internal object ConditionMatcher
