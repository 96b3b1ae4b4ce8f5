/*
 * Pairs a session with optional quick-login details (name, login, device token); both classes are
 * Java-serializable.
 */
package com.work.app.model

import com.work.api.model.DeviceToken
import com.work.api.model.Session

data class UserBackwardSupportData(
    val session: Session,
    val forQuickLogin: ForQuickLogin?,
) : java.io.Serializable {

    data class ForQuickLogin(
        val name: String,
        val login: String,
        val deviceToken: DeviceToken
    ) : java.io.Serializable
}
