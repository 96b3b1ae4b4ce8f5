/*
 * Combines coupon events and stake selection callbacks into one listener type.
 */
package com.work.app.ui.matchFlow

import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback

interface StakeItemContract : CouponEvents, StakeSelectedCallback
