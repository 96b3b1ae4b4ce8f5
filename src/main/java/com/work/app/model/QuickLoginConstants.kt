/*
 * Tracks failed logins in memory; the first failure returns 4 attempts left of 5.
 */
package com.work.app.model

private var unsuccessfulLoginAttempt = 0

fun incrementUnsuccessfulLoginAttempt(): Int {
        unsuccessfulLoginAttempt++
        return 5 - unsuccessfulLoginAttempt
}

fun clearUnsuccessfulLoginAttempts() {
    unsuccessfulLoginAttempt = 0
}
