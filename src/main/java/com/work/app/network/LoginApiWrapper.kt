package com.work.app.network

import com.work.api.model.DeviceToken
import com.work.api.model.Session
import com.work.app.model.AuthCredential
import java.io.Serializable

interface LoginApiWrapper {
    /**
     * Unlike DeviceTokenApiWrapper, every call here returns a non-null result.
     */
    suspend fun login(appUuid: String, credential: AuthCredential): Serializable

    suspend fun generateDeviceToken(session: Session): Serializable
    suspend fun deleteDeviceToken(deviceToken: DeviceToken): Serializable
}
