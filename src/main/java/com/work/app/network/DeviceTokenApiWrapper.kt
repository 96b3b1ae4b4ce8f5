package com.work.app.network

import com.work.api.model.DeviceToken
import com.work.api.model.Session
import java.io.Serializable

interface DeviceTokenApiWrapper {
    /**
     * Null is returned when the token could not be generated.
     */
    suspend fun generateDeviceToken(session: Session): Serializable?
    suspend fun deleteDeviceToken(deviceToken: DeviceToken)
}
