package com.work.app.network

import com.work.app.model.User
import java.io.Serializable

/**
 * Both calls hand back the server result as a Serializable.
 */
interface UserApiWrapper {
    suspend fun updateUser(user: User): Serializable
    suspend fun deleteUser(user: User): Serializable
}
