/*
 * Closed set of bonus calculation variants, each wrapping a server-side string, serializable both
 * by kotlinx and by Java serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
sealed class BonusCalcLogic : java.io.Serializable {
    /**
     * Each of the three variants supplies this string through its constructor.
     */
    abstract val serverValue: String

    @Serializable
    data class SumOfBonus(override val serverValue: String) : BonusCalcLogic(), java.io.Serializable

    @Serializable
    data class NetGain(override val serverValue: String) : BonusCalcLogic(), java.io.Serializable

    @Serializable
    data class LikeABet(override val serverValue: String) : BonusCalcLogic(), java.io.Serializable
}
