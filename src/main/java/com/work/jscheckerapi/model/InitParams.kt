/*
 * Serializable value holding a device id plus optional user, session, device-token and locale
 * strings. Equality is field by field, and hashCode folds the same five fields, so equal instances
 * always hash alike and can serve as map or set keys.
 */
package com.work.jscheckerapi.model

import java.io.Serializable

class InitParams(
    val did: String,
    val uid: String?,
    val sessionId: String?,
    val deviceToken: String?,
    val locale: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitParams) return false

        return did == other.did
                && uid == other.uid
                && sessionId == other.sessionId
                && deviceToken == other.deviceToken
                && locale == other.locale
    }

    override fun hashCode(): Int {
        // fixed hash seed
        var result = -1997290874 + did.hashCode()
        // Each null field adds 0 before the next multiply by 31, so nulls are handled without a
        // null check failing.
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (deviceToken?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InitParams(bundleId=com.example.app, platform=android, did=$did, uid=$uid$sessionId$deviceToken$locale)"
    }

}
