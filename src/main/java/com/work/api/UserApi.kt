package com.work.api

import com.work.api.model.Message

/**
 * confirmEmail alone takes a nullable argument. Every other parameter here must be non-null.
 */
interface UserApi {
    suspend fun fetchProfile()
    suspend fun updateProfile()
    suspend fun changePassword(oldPassword: String, newPassword: String)
    suspend fun register(email: String, password: String, login: String, currency: String)
    suspend fun confirmEmail(code: String?)
    suspend fun checkLogin(login: String): Boolean
    suspend fun isEmailAvailable(email: String): Boolean
    suspend fun logout()
    suspend fun sendMessage(message: Message)
}
