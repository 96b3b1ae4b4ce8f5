/*
 * Joins the match and coupon event callbacks into one contract for a top match item.
 */
package com.work.app.ui.mainMatchesFlow.contract

import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.MatchEvents

interface TopMatchItemContract : MatchEvents, CouponEvents
