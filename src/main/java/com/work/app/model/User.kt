/*
 * Bundles a user's account info, user type, balance, optional admin and device-token records, and
 * extra details into one value that is marked for both kotlinx serialization and Java
 * serialization. An email status is worked out from the info when the object is built. Equality,
 * hashing and text output cover only the six constructor fields.
 */
package com.work.app.model

import com.work.adminapicore.AdminUser
import com.work.api.model.Balance
import com.work.api.model.DeviceToken
import com.work.api.model.UserInfo
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val info: UserInfo,
    val type: UserType,
    val balance: Balance,
    val adminUser: AdminUser?,
    val deviceToken: DeviceToken?,
    val additionalInfo: UserAdditionalInfo,
) : java.io.Serializable {
    /**
     * Computed once at construction, with the blank check first, so a blank email yields
     * NOT_SPECIFIED even when `isEmailApproved` is true.
     */
    val emailStatus =
        if (info.email.isBlank())
            EmailStatus.NOT_SPECIFIED
        else if (info.isEmailApproved)
            EmailStatus.APPROVED
        else EmailStatus.NOT_APPROVED

    override fun toString(): String =
        "User(info=$info, type=$type, balance=$balance, adminUser=$adminUser, deviceToken=$deviceToken, additionalInfo=$additionalInfo)"

    /**
     * `emailStatus` is left out of the hash, the equality check and the text output, which cover
     * only the constructor fields.
     */
    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + (adminUser?.hashCode() ?: 0)
        result = 31 * result + (deviceToken?.hashCode() ?: 0)
        result = 31 * result + additionalInfo.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (info != other.info) return false
        if (type != other.type) return false
        if (balance != other.balance) return false
        if (adminUser != other.adminUser) return false
        if (deviceToken != other.deviceToken) return false
        if (additionalInfo != other.additionalInfo) return false

        return true
    }
}
