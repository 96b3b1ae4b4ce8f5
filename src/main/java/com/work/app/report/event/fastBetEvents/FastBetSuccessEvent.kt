/*
 * Reports a successful fast bet. The base class supplies amount, screen, currency and match data,
 * and this event adds no extra parameters.
 */
package com.work.app.report.event.fastBetEvents

import com.work.app.model.AmountWrapper
import com.work.app.model.Screen
import com.work.app.model.StakeModel

import java.io.Serializable

class FastBetSuccessEvent(
    fastBetAmount: AmountWrapper,
    screen: Screen,
    stakeModel: StakeModel,
    private val betId: String,
) : BaseFastBetEvent(fastBetAmount, screen, stakeModel) {

    override val extraParameters: Map<String, Serializable>
        get() = emptyMap()

    override val name: String = "fast_bet_success"

}
