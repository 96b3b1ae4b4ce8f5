/*
 * A string sign: true when the lowercased property lacks the first value as prefix.
 */
package ru.jalladex.sigma.utils

object StartsWithNot : ConditionSignString
