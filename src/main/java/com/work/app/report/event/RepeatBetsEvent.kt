/*
 * Builds a repeat_bets analytics event whose parameters report the originating screen and coupon
 * type, each reduced to its analyticsValue.
 */
package com.work.app.report.event

import com.work.app.model.CouponType
import com.work.app.model.Screen

import java.io.Serializable

data class RepeatBetsEvent(
  val from: Screen,
  val couponType: CouponType,
) : BaseEvent() {

  override val name = "repeat_bets"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf("from" to from.analyticsValue, "bet_type" to couponType.analyticsValue)
  }
}
