/*
 * Models which bet kinds a bonus may apply to as a closed set of four cases. Each case keeps the
 * server string it was built from, and the class can go through both kotlinx and Java
 * serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
sealed class BonusAllowed : java.io.Serializable {

    /**
     * The extension functions choose their results by the case alone and never read this text.
     */
    abstract val serverValue: String

    @Serializable
    data class Ordinar(override val serverValue: String) : BonusAllowed()

    @Serializable
    data class Express(override val serverValue: String) : BonusAllowed()

    @Serializable
    data class OrdinarAndExpress(override val serverValue: String) : BonusAllowed()

    @Serializable
    data class OrdinarAndExpressAndSystem(override val serverValue: String) : BonusAllowed()

}
