/*
 * Report sink for previews, where setting a user, logging an event and flushing each do nothing.
 */
package com.work.app.uiCoreCompose.preview

import com.work.app.model.User
import com.work.app.report.AppReport

internal object PreviewAppReport : AppReport {

    override fun setUser(user: User) = Unit

    override fun logEvent(event: AppReport.Event) = Unit

    override fun flush() = Unit

}
