/*
 * Closed set of outcomes for checking a recovery code; every case carries the RecoveryCode
 * checked, and only Success adds a token.
 */
package com.work.api.model

sealed class RecoveryCheckCodeResult {
    data class NotRegisteredYet(
        val code: RecoveryCode,
    ) : RecoveryCheckCodeResult()

    data class IncorrectCode(
        val code: RecoveryCode,
    ) : RecoveryCheckCodeResult()

    data class Success(
        val code: RecoveryCode,
        val token: String,
    ) : RecoveryCheckCodeResult()
}
