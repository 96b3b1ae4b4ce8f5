/*
 * Three suspend ways to obtain a User: by login with a credential, from an existing session, or
 * from a device token.
 */
package com.work.app.network

import com.work.api.model.DeviceToken
import com.work.api.model.Session
import com.work.app.model.AuthCredential
import com.work.app.model.User

interface LoginApiWrapper {
    suspend fun login(login: String, credential: AuthCredential): User

    suspend fun loginViaSession(session: Session): User
    suspend fun loginViaDeviceToken(deviceToken: DeviceToken): User
}
