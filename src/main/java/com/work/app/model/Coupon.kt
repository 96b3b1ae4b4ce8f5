/*
 * Holds coupon items, System2, Express and Ordinar parts, optional payout and multibet caps, and a
 * last-update timestamp.
 */
package com.work.app.model

import java.io.Serializable
import java.math.BigDecimal

data class Coupon(
    val items: List<CouponItem>,
    val system: System2,
    val express: Express,
    val ordinar: Ordinar,
    val maxPayOut: BigDecimal?,
    val maxMultiBet: BigDecimal?,
    val lastUpdatedTimestamp: Long,
) : Serializable
