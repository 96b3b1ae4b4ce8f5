/*
 * Adds no mapping of its own: every throwable goes straight to the delegate, and its ErrorMessage
 * is returned unchanged.
 */
package com.work.app.handler.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.report.ErrorReport

class RegistrationErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return delegate.toErrorMessage(throwable)
    }
}
