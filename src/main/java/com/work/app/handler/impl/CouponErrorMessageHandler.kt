/*
 * Wraps a delegate and handles a single case: an AddToBasketFailedException becomes the fixed
 * err_add_to_basket_failed_by_server message with the report id in uuid. Every other throwable is
 * passed to the delegate, and its result is returned unchanged.
 */
package com.work.app.handler.impl

import com.olimp.app.R
import com.work.api.exception.AddToBasketFailedException
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport

class CouponErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return if (throwable is AddToBasketFailedException) {
            ErrorMessage(
                uuid = describeThrowable(throwable),
                message = R.string.err_add_to_basket_failed_by_server.toTextWrapper()
            )
        } else {
            delegate.toErrorMessage(throwable)
        }
    }
}
