/*
 * Shortcuts that wrap Long and Boolean values in their matching AdditionalProperty variants.
 */
package com.work.api.model

public inline val Long.asAdditionalProperty: AdditionalProperty
    get() = AdditionalProperty.PNumber(value = this)

public inline val Boolean.asAdditionalProperty: AdditionalProperty
    get() = AdditionalProperty.PBoolean(value = this)
