/*
 * Reports a failed fast bet. The base class supplies the amount, screen, currency and match
 * fields, and this event appends one cause key holding the failure cause's name.
 */
package com.work.app.report.event.fastBetEvents

import com.work.app.model.AmountWrapper
import com.work.app.model.Screen
import com.work.app.model.StakeModel

import java.io.Serializable

class FastBetFailEvent(
    fastBetAmount: AmountWrapper,
    screen: Screen,
    stakeModel: StakeModel,
    private val cause: CauseFailFastBet
) : BaseFastBetEvent(fastBetAmount, screen, stakeModel) {

    override val extraParameters: Map<String, Serializable>
        get() = mapOf("cause" to cause.name)

    override val name: String = "fast_bet_fail"

}
