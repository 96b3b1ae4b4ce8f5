package com.work.app.network

import com.work.app.model.User

/**
 * Both calls hand back the user with the refreshed part copied in.
 */
interface UserApiWrapper {
    suspend fun updateBalance(user: User): User
    suspend fun updateUserInfo(user: User): User
}
