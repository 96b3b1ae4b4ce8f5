package com.work.app.model

/**
 * A sign-in attempt that failed, handed to the auth error handler so it can decide whether the
 * user has to sign in again. Each kind carries what was entered for it.
 */
sealed class AuthAttempt {
    abstract val loginBy: LoginBy

    data class Password(
        val password: String,
        val loginMethod: LoginMethod,
        val credential: AuthCredential,
        override val loginBy: LoginBy,
    ) : AuthAttempt()

    data class Sms(
        val uiPhone: String,
        override val loginBy: LoginBy,
    ) : AuthAttempt()

    data class Session(
        override val loginBy: LoginBy,
    ) : AuthAttempt()

    data class QuickAuth(
        override val loginBy: LoginBy,
    ) : AuthAttempt()
}
