/*
 * Sealed set of session states: NotAuthorized keeps only a nullable previous login, ReAuth only a
 * private Session, and the other three both a login and a private Session.
 */
package com.work.app.model

import com.work.api.model.Session

sealed class SessionState {
    data class NotAuthorized(val previousLogin: String?) : SessionState()
    data class MaybeActual(val login: String, private val session: Session) : SessionState()
    data class ReAuth(private val session: Session) : SessionState()

    data class Actual(val login: String, private val session: Session) : SessionState()
    data class Refreshing(val login: String, private val session: Session) : SessionState()
}
