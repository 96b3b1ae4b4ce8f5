/*
 * Declares a suspending call that stores quick login from an auth bundle, a device token and
 * post-login parameters, and returns the resulting User.
 */
package com.work.app.repository

import com.work.api.model.DeviceToken
import com.work.app.model.AuthBundle
import com.work.app.model.PostLoginParams

import com.work.app.model.User

interface QuickLoginRepository {
    suspend fun saveQuickLogin(
        authBundle: AuthBundle,
        deviceToken: DeviceToken,
        params: PostLoginParams
    ): User
}
