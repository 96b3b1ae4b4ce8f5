/*
 * Unpacks one snapshot of combined values into the dialog's UI state holder. It then re-resolves
 * the stored bonuses against the current user, starts coupon processing for the coupon type and
 * emits one tick to the collector.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.ui.basketFlow.model.CurrentLoading
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.util.updateState
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun applyCombinedValues(
    basketDialogContractImpl: BasketDialogContractImpl,
    collector: FlowCollector<Unit>,
    values: Array<Serializable?>
) {
    val uiStateHolder = basketDialogContractImpl.uiStateHolder
    // Slots are positional and must match the order of the combined flows: 0 mode, 1 user, 2
    // coupon type, 3 coupon wrapper, 4 loading, 5 fractional flag, 6 coefficient strategy. Only
    // the user may be null; every other cast throws on null or on a different type.
    val mode = values[0] as Mode
    val user = values[1] as? User
    val couponType = values[2] as CouponType
    val couponWrapper = values[3] as CouponWrapper
    val currentLoading = values[4] as CurrentLoading
    val isFractionalCoefficients = values[5] as Boolean
    val coefficientStrategy = values[6] as StrategyOfChangedCoefficient
    uiStateHolder.user = user
    uiStateHolder.couponType = couponType
    uiStateHolder.couponWrapper = couponWrapper
    uiStateHolder.currentLoading = currentLoading
    // Each bonus is replaced with the result of findMatchingBonus for the user just stored, so it
    // runs after the user is set.
    uiStateHolder.systemBonus = uiStateHolder.findMatchingBonus(
        user,
        uiStateHolder.systemBonus
    )
    uiStateHolder.expressBonus = uiStateHolder.findMatchingBonus(
        user,
        uiStateHolder.expressBonus
    )
    uiStateHolder.ordinarBonus = uiStateHolder.findMatchingBonus(
        user,
        uiStateHolder.ordinarBonus
    )
    uiStateHolder.isFractionalCoefficients = isFractionalCoefficients
    uiStateHolder.strategyOfChangedCoefficient = coefficientStrategy
    uiStateHolder.modeState.value = mode
    // Processing runs in a separate coroutine on the holder, so the emit below can happen before
    // proceed finishes.
    uiStateHolder.launch {
        uiStateHolder.proceed(couponType)
    }
    collector.emit(Unit)
}
