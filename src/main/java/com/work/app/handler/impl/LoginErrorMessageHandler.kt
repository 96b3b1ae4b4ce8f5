/*
 * Wraps a delegate: a BaseNetworkException with a 4xx or 5xx code shows the server's msg, or the
 * generic err_network string when msg is blank. All other failures pass to the delegate.
 */
package com.work.app.handler.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport
import com.work.networkext.exceptions.BaseNetworkException

class LoginErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        if (throwable is BaseNetworkException) {
            val code = throwable.code
            // until 600 makes the range 400 through 599. Example: code 401 with a blank msg shows
            // err_network, while code 302 falls through to the delegate.
            if (code in 400 until 600) {
                return ErrorMessage(
                    uuid = describeThrowable(throwable),
                    message = throwable.msg.takeIf { it.isNotBlank() }?.toTextWrapper()
                        ?: R.string.err_network.toTextWrapper()
                )
            }
        }
        return delegate.toErrorMessage(throwable)
    }
}
