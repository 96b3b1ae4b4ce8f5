/*
 * Fans each reporting call out to a list of reporting delegates, combining any injected delegates
 * with the fixed set added in init. setUser, logEvent and flush forward to each delegate through
 * forEach. logEvent first drops ClickSportEvent with sportId 0.
 */
package com.work.app.report.impl

import android.app.Application
import com.work.app.model.AppReportDelegateList
import com.work.app.model.KoinHelper
import com.work.app.model.User
import com.work.app.report.AppReport
import com.work.app.report.event.ClickSportEvent

class AppReportImpl(
    delegates: AppReportDelegateList?,
    application: Application,
    adminReport: AdminReport,
    sentryReport: SentryReport,
    firebaseReport: FirebaseReport,
    clickHouseReport: ClickHouseReport,
    clickHouseReportV2: ClickHouseReportV2,
    localEventsReport: LocalEventsReport,
) : AppReport {

    /**
     * A null list is replaced with an empty one, so init can add the built-in reporters either
     * way.
     */
    private val delegates = delegates ?: AppReportDelegateList(emptyList())

    init {
        this.delegates.add(adminReport)
        this.delegates.add(localEventsReport)
        this.delegates.add(firebaseReport)
        this.delegates.add(AppsFlyerReport(application, KoinHelper.remoteSettingsGetter))
        this.delegates.add(sentryReport)
        this.delegates.add(clickHouseReport)
        this.delegates.add(clickHouseReportV2)
        this.delegates.add(OneSignalReport())
        this.delegates.add(FirstBetNotificationPrompt(application))
    }

    override fun setUser(user: User) {
        delegates.forEach { it.setUser(user) }
    }

    override fun logEvent(event: AppReport.Event) {
        if (event is ClickSportEvent && event.sportId == 0) {
            // Returns before any delegate sees the event, so such clicks are neither buffered by
            // AdminReport nor sent anywhere.
            return
        }
        delegates.forEach { it.logEvent(event) }
    }

    override fun flush() {
        delegates.forEach { it.flush() }
    }

}
