/*
 * Declares a member-less singleton implementing ConditionSignString.
 */
package ru.jalladex.sigma.utils

internal object ContainsNot : ConditionSignString
