/*
 * Sends user and context data to Sentry. When created, it keeps the main API URL up to date as a
 * Sentry extra and fills the user's data map with the install, session and foreground-session ids.
 * setUser sets the Sentry user id to the login, and flush clears that id. Each change edits a copy
 * of the stored user, passes the copy to Sentry, and then replaces the field with it.
 */
package com.work.app.report.impl

import com.work.app.AppSession
import com.work.app.model.toTechnicalInformation
import com.work.app.other.ApiUrlsHolder
import com.work.app.report.AppReport
import com.work.app.storage.CommonStorage
import io.sentry.Sentry
import io.sentry.protocol.User
import io.sentry.util.CollectionUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SentryReport(
    commonStorage: CommonStorage,
) : AppReport, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    private var sentryUser = User()

    init {
        // Runs for as long as this object lives. Null URLs are skipped, so the last non-null value
        // stays in place.
        ApiUrlsHolder.urlsFlow
            .map { it.mainApiUrl.value }
            .onEach { Sentry.setExtra("api_url", it ?: return@onEach) }
            .launchIn(this)

        val user = sentryUser
        // These values are read only once, here, so later changes to the session ids or to
        // regionFlow are not seen.
        user.data = CollectionUtils.newConcurrentHashMap(
            mapOf(
                "install_id" to commonStorage.regionFlow.value,
                "session_id" to AppSession.sessionId,
                "session_foreground_id" to AppSession.foregroundSessionId,
            ) as Map<String, String> // newConcurrentHashMap drops the null values
        )
    }

    override fun setUser(user: com.work.app.model.User) {
        val sentryUserCopy = User(sentryUser)

        val login = user.info.login
        // If the login has not changed, Sentry.setUser is not called again.
        if (login != sentryUserCopy.id) {
            sentryUserCopy.id = login
            Sentry.setUser(sentryUserCopy)
            sentryUser = sentryUserCopy
        }

        // These extras are updated on every call, even when the login is the same.
        Sentry.setExtra("last_login", login)
        Sentry.setExtra("last_tech_info", user.toTechnicalInformation())
    }

    override fun logEvent(event: AppReport.Event) {
        // empty block
    }

    override fun flush() {
        // Only the id is cleared and the init map is kept. Nothing is sent when the id is already null.
        val sentryUserCopy = User(sentryUser)

        if (sentryUserCopy.id != null) {
            sentryUserCopy.id = null
            Sentry.setUser(sentryUserCopy)
            sentryUser = sentryUserCopy
        }
    }
}
