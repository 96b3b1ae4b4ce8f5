/*
 * Reads typed values from a match's additionalProperties map.
 */
package com.work.api.model

/**
 * Returns null both when the key is absent and when it holds another variant, such as PNumber.
 */
fun Match.getBooleanAdditionalProperty(key: String): Boolean? =
    (additionalProperties[key] as? AdditionalProperty.PBoolean)?.value

fun Match.getLongAdditionalProperty(key: String): Long? =
    (additionalProperties[key] as? AdditionalProperty.PNumber)?.value
