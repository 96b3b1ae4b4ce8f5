/*
 * Declares a suspending call that stores a session together with its auth bundle and post-login
 * parameters, and returns the User.
 */
package com.work.app.repository

import com.work.api.model.Session
import com.work.app.model.AuthBundle
import com.work.app.model.PostLoginParams

import com.work.app.model.User

interface SessionRepository {
    suspend fun saveSession(
        session: Session,
        authBundle: AuthBundle,
        postLoginParams: PostLoginParams
    ): User
}
