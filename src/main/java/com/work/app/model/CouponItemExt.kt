/*
 * Maps a coupon item to the server model, dropping constraints and allowForExtra.
 */
package com.work.app.model

import com.work.api.model.Coupon

fun CouponItem.toServerCouponItem() = Coupon.Item(id, stake, match, emptyMap())
