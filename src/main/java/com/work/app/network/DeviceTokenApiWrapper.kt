/*
 * Turns a session into a nullable device token and deletes a token, both as suspend calls.
 */
package com.work.app.network

import com.work.api.model.DeviceToken
import com.work.api.model.Session

interface DeviceTokenApiWrapper {
    suspend fun generateDeviceToken(session: Session): DeviceToken?
    suspend fun deleteDeviceToken(deviceToken: DeviceToken)
}
