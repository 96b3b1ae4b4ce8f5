/*
 * Turns each timer tick into a PreFastBet state on the repository's state flow, pairing the amount
 * string with a whole number scaled from one of the tick's times. As a Function1 it can be passed
 * directly as a timer callback. caseIndex is fixed at construction and picks the time used. Only
 * the non-zero case also writes the elapsed milliseconds back to the repository.
 */
package app.factories2

import com.work.app.model.AmountWrapper
import com.work.app.model.TimerDiff
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.ui.popupWindowFlow.fastBet.FastBetStateType
import com.work.app.util.toBigDecimal
import java.math.BigDecimal
import java.math.RoundingMode

// Case 0 scales the remaining time, any other case the passed time and also stores it.
class FastBetTimerAction(
    val repository: FastBetRepositoryImpl,
    val amount: AmountWrapper,
    val caseIndex: Int,
) : Function1<TimerDiff, Unit> {
    override fun invoke(diff: TimerDiff) {
        when (caseIndex) {
            0 -> {
                // A null from toBigDecimal becomes zero, so the value is 0. setScale(2) matters
                // because divide with only a rounding mode keeps the dividend's scale, so two
                // decimals survive, rounded HALF_EVEN. toInt then drops any fraction left after
                // the multiply.
                val percent = (diff.leftTimeMs.toBigDecimal()?.setScale(2) ?: BigDecimal.ZERO)
                    .divide(FastBetRepositoryImpl.THOUSAND, RoundingMode.HALF_EVEN)
                    .multiply(FastBetRepositoryImpl.HUNDRED)
                    .toInt()
                // Assigning value replaces the flow's state, so collectors see only the newest
                // tick.
                repository.stateFlow.value = FastBetStateType.PreFastBet(
                    amount.amountStr,
                    percent
                )
            }
            else -> {
                val percent = (diff.passedTimeMs.toBigDecimal()?.setScale(2) ?: BigDecimal.ZERO)
                    .divide(FastBetRepositoryImpl.THOUSAND, RoundingMode.HALF_EVEN)
                    .multiply(FastBetRepositoryImpl.HUNDRED)
                    .toInt()
                repository.stateFlow.value = FastBetStateType.PreFastBet(
                    amount.amountStr,
                    percent
                )
                // The raw millisecond count is stored, not the scaled value, and only after the
                // state is published.
                repository.pendingCountDownMillis = diff.passedTimeMs
            }
        }
    }
}
