/*
 * Wraps a delegate and turns a QuickLoginNotConfiguredException into the fixed
 * quick_login_not_configured_message. All other throwables go to the delegate unchanged.
 */
package com.work.app.handler.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.exception.QuickLoginNotConfiguredException
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport

class QuickLoginErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return if (throwable is QuickLoginNotConfiguredException) {
            // Unlike the other handlers' special cases, this one sets no uuid, so no report text
            // is attached.
            ErrorMessage(
                message = R.string.quick_login_not_configured_message.toTextWrapper()
            )
        } else {
            delegate.toErrorMessage(throwable)
        }
    }
}
