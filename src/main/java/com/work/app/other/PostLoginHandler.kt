package com.work.app.other

import com.work.app.model.AuthBundle
import com.work.app.model.LastLogin
import com.work.app.model.PostLoginParams
import com.work.app.model.User

interface PostLoginHandler {

    /**
     * Suspends and runs after a login. The result is untyped, so callers must check what they get.
     */
    suspend fun handlePostLogin(
        loginType: LastLogin.Type,
        user: User,
        authBundle: AuthBundle,
        params: PostLoginParams,
    ): Any?
}
