/*
 * Bundles several one-argument lambdas that share a captured object, an id and a Long, with the id
 * selecting the branch. Id 0 recomputes a countdown label and pushes it into the dialog contract's
 * timer flow, ids 1 and 2 build request objects from an API implementation's parameters, and every
 * other id draws with a value read from a Function0. Only the last branch uses its argument.
 */
package app.lambda.timer

import androidx.compose.ui.graphics.drawscope.DrawScope

import com.work.api.impl.BaseApiImpl
import com.work.api.impl.GamesApiImpl
import com.work.api.impl.MatchApiImpl
import com.work.api.request.EventCenterUFCUrlRequest
import com.work.api.request.MatchTypeRequest
import com.work.app.model.TimeUnit
import com.work.app.model.TimeUnitCase
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContractImpl
import com.work.app.util.DateUtils

import kotlinx.coroutines.flow.update

class MultiLambda(val `$this`: Any?, val `$id`: Int, val `$endTime`: Long) : Function1<Any?, Any?> {

    /**
     * Fixing the id at 0 keeps the cast in the timer branch consistent with the receiver type.
     */
    constructor(`$this`: BonusInfoDialogContractImpl, `$endTime`: Long) : this(`$this`, 0, `$endTime`)

    override fun invoke(p1: Any?): Any? = when (`$id`) {
        // rebuilds the text of the time left until $endTime
        0 -> {
            val impl = `$this` as BonusInfoDialogContractImpl
            var text = ""
            // Each pair appends "value unit " to the text, so the trailing space is trimmed before
            // publishing.
            for ((key, longValue) in DateUtils.getTimerDiff(System.currentTimeMillis(), `$endTime`, TimeUnit.YEAR)
                .getMeaningfulValues(2, 3, TimeUnit.MINUTE)) {
                text = text + longValue + " " + DateUtils.getTimeUnitName(TimeUnitCase.NOMINATIVE, longValue, key) + " "
            }
            // If no pair produced any text, the label falls back to zero in minutes.
            if (text.isBlank()) {
                text = "0 " + DateUtils.getTimeUnitName(TimeUnitCase.NOMINATIVE, 0L, TimeUnit.MINUTE)
            }
            impl.timerTextFlow.update { text.trim() }
            Unit
        }
        1 -> {
            val impl: BaseApiImpl = `$this` as GamesApiImpl
            // Here the Long is passed as the second request argument, not used as a time.
            EventCenterUFCUrlRequest("fight", `$endTime`, impl.requestParam, impl.paramSource.getValue())
        }
        2 -> {
            val impl: BaseApiImpl = `$this` as MatchApiImpl
            val requestParam = impl.requestParam
            val sourceValue = impl.paramSource.getValue()
            MatchTypeRequest(`$endTime`, requestParam, impl.extraParam, sourceValue)
        }
        else -> {
            val scope = p1 as DrawScope
            // The Function0 is invoked on every call, so each draw uses its current result, which
            // must be a Number.
            val floatValue = ((`$this` as Function0<*>).invoke() as Number).toFloat()
            DrawScope.i1(scope, `$endTime`, 0L, 0L, floatValue, 0, 118)
            Unit
        }
    }
}
