package com.work.app.repository

interface ChangeEmailRepository {
    /**
     * Confirm passes the same email again, together with the code.
     */
    suspend fun requestEmailChange(email: String): Any?
    suspend fun confirmEmailChange(email: String, code: String): Any?
}
