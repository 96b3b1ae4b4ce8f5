/*
 * Coupon bet kinds, each with a key, an ordering position, a test tag and an analytics value.
 */
package com.work.app.model

enum class CouponType(
    val key: String,
    val position: Int,
    val testTagValue: String,
    val analyticsValue: String,
) {
    ORDINAR("ordinar_bet", 0, "button:basket_ordinar", "ordinar_bet"),
    EXPRESS("express", 1, "button:basket_express", "express"),
    SYSTEM("system", 2, "button:basket_system", "system"),
    ;
    /**
     * The empty companion object lets extension functions be declared on CouponType itself.
     */
    companion object
}
