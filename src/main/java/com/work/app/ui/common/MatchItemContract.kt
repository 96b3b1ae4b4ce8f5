/*
 * Joins match, coupon, favourites and stake-selection callbacks into one contract, so a match item
 * needs a single handler.
 */
package com.work.app.ui.common

import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback

interface MatchItemContract : MatchEvents, CouponEvents, FavouritesEvents, StakeSelectedCallback
