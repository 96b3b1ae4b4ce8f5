package ru.jalladex.sigma.utils

/**
 * A condition's comparison sign, as Condition.resolveSign gives it. PropertyComparator picks the
 * comparison by the kind: string, app version or number.
 */
internal sealed interface ConditionSign

/** Compares the property as text, ignoring case (equality, membership, substrings, dates). */
internal sealed interface ConditionSignString : ConditionSign

/** Orders the property as an app version ("1.10.2" after "1.9"). */
internal sealed interface ConditionSignAppVersion : ConditionSign

/** Orders the property as a number. */
internal sealed interface ConditionSignFloat : ConditionSign
