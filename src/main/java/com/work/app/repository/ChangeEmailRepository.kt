package com.work.app.repository

interface ChangeEmailRepository {
    /**
     * Confirm passes the code sent to the current address, then the code sent to the new one.
     */
    suspend fun requestEmailChange(email: String): Any?
    suspend fun confirmEmailChange(email: String, code: String): Any?
}
