/*
 * Pairs a saved quick login with its device token and is Java-serializable. Two bundles are equal
 * only when both parts are equal.
 */
package com.work.app.model

import com.work.api.model.DeviceToken
import java.io.Serializable

class QuickLoginBundle(
    val quickLogin: QuickLogin,
    val deviceToken: DeviceToken
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickLoginBundle) return false

        if (quickLogin != other.quickLogin) return false
        if (deviceToken != other.deviceToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quickLogin.hashCode()
        // Combines the two hashes with the 31 multiplier over the same fields that equals
        // compares.
        result = 31 * result + deviceToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuickLoginBundle(quickLogin=$quickLogin, deviceToken=$deviceToken)"
    }
}
