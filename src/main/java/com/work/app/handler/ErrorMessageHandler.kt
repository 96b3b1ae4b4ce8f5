/*
 * Contract for mapping any Throwable to an ErrorMessage for display.
 */
package com.work.app.handler

import com.work.app.model.ErrorMessage

interface ErrorMessageHandler {
    fun toErrorMessage(throwable: Throwable): ErrorMessage
}
