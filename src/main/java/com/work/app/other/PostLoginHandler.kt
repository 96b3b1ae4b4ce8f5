package com.work.app.other

import com.work.app.model.AuthBundle
import com.work.app.model.LastLogin
import com.work.app.model.PostLoginParams
import com.work.app.model.User

interface PostLoginHandler {

    /**
     * Suspends and runs after a login; returns the user it stored.
     */
    suspend fun handlePostLogin(
        lastLoginType: LastLogin.Type,
        user: User,
        authBundle: AuthBundle,
        postLoginParams: PostLoginParams,
    ): User
}
