package com.work.api.model

/**
 * What a sign-in gives: the balance, the server's optional message and the user's info.
 */
data class LoginResult(
    val balance: Balance,
    val message: String?,
    val userInfo: UserInfo,
) : java.io.Serializable
