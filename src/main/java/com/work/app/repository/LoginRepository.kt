/*
 * Logs in with a verification code, an auth bundle, a credential and post-login parameters, and
 * returns a Serializable result.
 */
package com.work.app.repository

import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.PostLoginParams
import java.io.Serializable

interface LoginRepository {
    suspend fun login(
        code: String,
        bundle: AuthBundle,
        authCredential: AuthCredential,
        postLoginParams: PostLoginParams
    ): Serializable
}
