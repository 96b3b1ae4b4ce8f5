/*
 * Wraps a delegate and replaces only a BaseNetworkException with code 406 with the
 * err_cannot_sell_stake_code_406 message, keeping the report id in uuid. Any other code or type
 * goes to the delegate, and its result is returned unchanged.
 */
package com.work.app.handler.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport
import com.work.networkext.exceptions.BaseNetworkException

class HistoryErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return if (
            throwable is BaseNetworkException
            && throwable.code == 406
        ) {
            ErrorMessage(
                uuid = describeThrowable(throwable),
                message = R.string.err_cannot_sell_stake_code_406.toTextWrapper()
            )
        } else {
            delegate.toErrorMessage(throwable)
        }
    }
}
