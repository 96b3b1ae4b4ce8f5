/*
 * Pairs each coupon refresh mode with its update delay value.
 */
package com.work.app.model

enum class CouponRefreshType(val updateDelay: Long) {
    FREQUENTLY(10000L),
    INFREQUENTLY(120000L)
}
