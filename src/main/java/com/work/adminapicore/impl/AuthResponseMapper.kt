/*
 * Turns an AuthResponse into an AdminUser, checking data, auth_token and session_hash by their
 * JSON names; the login comes from the caller, not the response.
 */
package com.work.adminapicore.impl

import com.work.adminapicore.AdminUser
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.requireField

fun AuthResponse.toAdminUser(login: String): AdminUser {
    val data = data.requireField("data")

    val token = data.authToken.checkResponseField("auth_token")
    val session = data.sessionHash.checkResponseField("session_hash")

    return AdminUser(
        login = login,
        authToken = token,
        sessionHash = session,
    )
}
