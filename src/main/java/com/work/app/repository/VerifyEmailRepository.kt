/*
 * Sends a verification email to an address and checks whether the email is verified.
 */
package com.work.app.repository

interface VerifyEmailRepository {
    suspend fun sendVerificationEmail(email: String): Any

    suspend fun checkEmailVerified(): Any
}
