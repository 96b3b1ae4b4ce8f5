/*
 * Composable factories that wrap plain lambdas in the Remembered callback classes, so match items
 * get the same contract objects across recompositions. Each factory caches its result with
 * remember(key): the lambdas captured on the first composition for a key stay in use until that
 * key changes.
 */
@file:JvmName("MatchItemContractKt")

package com.work.app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.api.model.Match
import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.other.FavoriteEventResult

/**
 * Builds the combined contract from parts that are already remembered; pass a key that changes
 * whenever any part changes, or the old parts are kept.
 */
@Composable
fun rememberMatchItemContract(
    key: Any,
    matchEvents: MatchEvents,
    couponEvents: RememberedCouponEvents,
    favouritesEvents: FavouritesEvents,
    stakeSelectedCallback: RememberedStakeSelectedCallback,
) : RememberedMatchItemContract = remember(key) {
    RememberedMatchItemContract(
        matchEvents = matchEvents,
        stakeSelectedCallback = stakeSelectedCallback,
        couponEvents = couponEvents,
        favouritesEvents = favouritesEvents
    )
}

@Composable
fun rememberCouponEvents(
    key: Any,
    startFastBet: (StakeModel) -> Unit,
    cancelFastBet: () -> Unit,
    proceedCouponItemState: (CouponItemState) -> ProceedStakeResult,
) : RememberedCouponEvents = remember(key) {
    RememberedCouponEvents(
        startFastBet = startFastBet,
        cancelFastBet = cancelFastBet,
        proceedCouponItemState = proceedCouponItemState
    )
}

@Composable
fun rememberFavouritesEvents(
    key: Any,
    addOrDeleteFavourite: (Match) -> FavoriteEventResult,
) : RememberedFavouritesEvents = remember(key) {
    RememberedFavouritesEvents(
        addOrDeleteFavourite = addOrDeleteFavourite
    )
}

@Composable
fun rememberStakeSelectedCallback(
    key: Any,
    onIndexSelected: (Int) -> Unit,
    onAmountSelected: (Float) -> Unit = remember { { _: Float -> } },
) : RememberedStakeSelectedCallback = remember(key) {
    RememberedStakeSelectedCallback(
        onIndexSelected = onIndexSelected,
        onAmountSelected = onAmountSelected
    )
}
