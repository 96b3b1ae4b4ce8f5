/*
 * Declares a member-less singleton implementing ConditionSignFloat.
 */
package ru.jalladex.sigma.utils

internal object Less : ConditionSignFloat
