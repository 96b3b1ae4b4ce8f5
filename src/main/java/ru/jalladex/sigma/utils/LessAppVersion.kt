/*
 * Declares a member-less singleton implementing ConditionSignAppVersion.
 */
package ru.jalladex.sigma.utils

internal object LessAppVersion : ConditionSignAppVersion
