/*
 * Builds a request tied to a stored device-token model. Type 0 deletes it using the given session;
 * other types look up a session by it.
 */
package app.lambdas2

import com.work.api.impl.UserActionsApiImpl
import com.work.api.model.DeviceToken
import com.work.api.request.DeleteDeviceTokenRequest
import com.work.api.request.SessionByDeviceTokenRequest

class DeviceTokenRequestFactory(
    private val userActionsApi: UserActionsApiImpl,
    private val deviceToken: DeviceToken,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val session = p1 as String?
        return when (this.type) {
            // A null session throws NullPointerException here; the other branch accepts null.
            0 -> DeleteDeviceTokenRequest(session!!, userActionsApi.deviceToken, deviceToken.value)
            else -> SessionByDeviceTokenRequest(
                userActionsApi.deviceToken, userActionsApi.currentLanguageCode.get(), deviceToken.value
            )
        }
    }
}
