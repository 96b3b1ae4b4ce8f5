/*
 * Reports an error, wrapped as a ReportThrowable, without suspending or returning a result.
 */
package com.work.app.repository

import com.work.app.model.exception.ReportThrowable

interface HelpOfUserRepository {
    fun reportError(throwable: ReportThrowable)
}
