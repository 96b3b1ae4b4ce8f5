/*
 * Extensions on Stake: one classifies the stake's technical name as first, draw, second or not a
 * main outcome, accepting Cyrillic and Latin letters in either case; the other wraps the stake and
 * its match into a CouponItem.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.Stake

fun Stake.isMainStake(): IsMainStake {
    return when(name.technicalValue) {
        "П1", "п1" -> IsMainStake.FIRST
        "X", "x", "Х", "х" -> IsMainStake.DRAW
        "П2", "п2" -> IsMainStake.SECOND
        else -> IsMainStake.NOT
    }
}

fun Stake.toCouponItem(match: Match): CouponItem {
    // The threshold is inclusive: a coefficient equal to Express.MIN_COEFFICIENT_FOR_EXTRA already
    // sets allowForExtra.
    return CouponItem(
        id = this.apid,
        stake = this,
        match = match,
        constraints = Defaults.couponItemConstraints,
        allowForExtra = this.coefficient.value >= Express.MIN_COEFFICIENT_FOR_EXTRA
    )
}
