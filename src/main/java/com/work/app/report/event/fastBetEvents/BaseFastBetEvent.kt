/*
 * Acts as the shared base for fast bet analytics events. It builds the common parameters from the
 * amount, the screen and the stake's match, then appends each subclass's extraParameters. The
 * currency is looked up from the current user through KoinHelper each time the parameters are
 * read, so the user repository must be reachable at that moment.
 */
package com.work.app.report.event.fastBetEvents

import com.work.api.model.isLive
import com.work.app.model.AmountWrapper
import com.work.app.model.KoinHelper
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.betCurrency
import com.work.app.report.event.BaseEvent

import java.io.Serializable

abstract class BaseFastBetEvent(
    val amount: AmountWrapper,
    val screen: Screen,
    val stakeModel: StakeModel
) : BaseEvent() {

    /**
     * This is final, so subclasses can add keys only through extraParameters. Values may be null
     * because the currency may be null.
     */
    final override val eventParameters: Map<String, Serializable?>
        get() {
            val amountString: String = amount.amountStr
            val currencyCode: String = KoinHelper.userRepository.getUser().betCurrency.code
            return mapOf(
                "sum" to amountString,
                "is_live" to stakeModel.match.type.isLive(),
                "screen" to screen.analyticsValue,
                // a blank currency code is reported as null
                "currency" to currencyCode.takeIf{ it.isNotBlank()},
                "sport_id" to stakeModel.match.sport.id,
                "match_id" to stakeModel.match.id,
                "sport_name" to stakeModel.match.sport.name,
                "match_name" to stakeModel.match.name
            ) + extraParameters
        }

    /**
     * Read on every build of eventParameters. Keys here take precedence over common keys of the
     * same name.
     */
    abstract val extraParameters: Map<String, Serializable>
}
