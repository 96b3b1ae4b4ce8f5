/*
 * A string sign: true when the lowercased property starts with the first value.
 */
package ru.jalladex.sigma.utils

object StartsWith : ConditionSignString
