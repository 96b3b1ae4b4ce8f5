/*
 * Contract for logging a source error with its displayed error, and for formatting throwables as
 * text.
 */
package com.work.app.report

import com.work.networkext.model.ErrorWithId

interface ErrorReport {

    fun logError(
        source: ErrorWithId,
        displayError: ErrorWithId,
    )

    fun formatThrowable(throwable: Throwable): String

}
