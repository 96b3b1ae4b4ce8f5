/*
 * Implements AppReport with no behaviour: setting the user, logging events and flushing all do
 * nothing.
 */
package com.work.app.report.impl

import com.work.app.model.User
import com.work.app.report.AppReport

class OneSignalReport : AppReport {
    override fun setUser(user: User) {
        // empty block
    }

    override fun logEvent(event: AppReport.Event) {
        // empty block
    }

    override fun flush() {
        // empty block
    }
}
