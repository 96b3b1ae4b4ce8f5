package com.work.app.handler.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.report.ErrorReport

abstract class AbstractErrorMessageHandler(
    val errorReport: ErrorReport
) : ErrorMessageHandler {

    /**
     * Technical text for ErrorMessage.uuid (the report id), produced by the shared ErrorReport formatter.
     */
    fun describeThrowable(throwable: Throwable): String {
        return errorReport.formatThrowable(throwable)
    }
}
