/*
 * Reaches the user-actions API through the base provider of the given ApiScope to create and
 * remove device tokens. Creation catches any failure, logs it at debug level and returns null,
 * while deletion lets exceptions, including those from getApi, pass to the caller.
 */
package com.work.app.network.impl

import com.work.api.BaseApi
import com.work.api.model.DeviceToken
import com.work.api.model.Session
import com.work.app.network.ApiScope
import com.work.app.network.DeviceTokenApiWrapper
import io.github.aakira.napier.Napier

class DeviceTokenApiWrapperImpl(
    val apiScope: ApiScope
) : DeviceTokenApiWrapper {
    override suspend fun generateDeviceToken(session: Session): DeviceToken? {
        try {
            return (apiScope.baseProvider
                .getApi())
                .userActionsApi
                .generateDeviceToken(session)
        } catch (throwable: Throwable) {
            Napier.d(message = "", throwable = throwable, tag = "USER_MANIPULATION_DEBUG_TAG")
        }
        // Reached only when the call above threw.
        return null
    }

    override suspend fun deleteDeviceToken(deviceToken: DeviceToken) {
        (apiScope.baseProvider
            .getApi())
            .userActionsApi
            .deleteDeviceToken(deviceToken)
    }
}
