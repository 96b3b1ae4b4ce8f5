/*
 * Wraps one typed value (whole number, decimal, boolean or string) in a closed hierarchy, so a
 * `when` over it needs no else branch, and it works with both kotlinx and Java serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class AdditionalProperty : java.io.Serializable {
    /**
     * Whole numbers go here as Long; fractional values belong in PDouble.
     */
    @Serializable
    public data class PNumber(
        public val `value`: Long,
    ) : AdditionalProperty()

    @Serializable
    public data class PDouble(
        public val `value`: Double,
    ) : AdditionalProperty()

    @Serializable
    public data class PBoolean(
        public val `value`: Boolean,
    ) : AdditionalProperty()

    @Serializable
    public data class PString(
        public val `value`: String,
    ) : AdditionalProperty()
}
