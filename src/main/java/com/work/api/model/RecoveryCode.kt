/*
 * Groups a code with its phone and message id; every RecoveryCheckCodeResult case carries one.
 */
package com.work.api.model

data class RecoveryCode(
    val code: String,
    val phone: String,
    val messageId: String,
)
