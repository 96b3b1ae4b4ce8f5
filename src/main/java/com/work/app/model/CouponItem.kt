/*
 * Serializable coupon entry pairing a stake and its match with constraints.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable

data class CouponItem(
    val id: String,
    val stake: Stake,
    val match: Match,
    val constraints: CouponItemConstraints,
    val allowForExtra: Boolean
) : Serializable {

    /**
     * True if either constraint is LOCAL; LINKED or CLOSED alone leave it false.
     */
    val isLocal = constraints.forMulti == CouponItemConstraints.ForMulti.LOCAL ||
            constraints.forOrdinar == CouponItemConstraints.ForOrdinar.LOCAL
}
