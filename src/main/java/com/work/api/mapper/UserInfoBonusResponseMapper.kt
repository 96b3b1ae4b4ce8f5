/*
 * Maps a payout type, lowercased, to a BonusCalcLogic. Null and unknown keys get LikeABet, and
 * each result keeps the lowered key.
 */
package com.work.api.mapper

import com.work.api.model.BonusCalcLogic

fun String?.toBonusCalcLogic(): BonusCalcLogic {

    val key = this?.lowercase() ?: ""

    val logic = when (key) {

        "freebet" -> BonusCalcLogic.SumOfBonus(key)

        "paysum-freebet" -> BonusCalcLogic.NetGain(key)

        else -> BonusCalcLogic.LikeABet(key)
    }

    return logic
}
