/*
 * Serializable wrapper around a single coupon item that may be null.
 */
package com.work.app.model

import java.io.Serializable

data class Ordinar(
    val selected: CouponItem?
) : Serializable
