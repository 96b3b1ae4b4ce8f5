/*
 * Wraps a delegate and replaces only a retrofit HttpException with status 413 with the
 * err_livechat_attachment_http_code_413 message carrying the report id. Any other status or type
 * is passed to the delegate.
 */
package com.work.app.handler.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport
import retrofit2.HttpException

class LivechatErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        // This check has to run before any handler whose connection test accepts every
        // HttpException regardless of code.
        return if (throwable is HttpException && throwable.code() == 413) {
            ErrorMessage(
                uuid = describeThrowable(throwable),
                message = R.string.err_livechat_attachment_http_code_413.toTextWrapper()
            )
        } else {
            delegate.toErrorMessage(throwable)
        }
    }
}
