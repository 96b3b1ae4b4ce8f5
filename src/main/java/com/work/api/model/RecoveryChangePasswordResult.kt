/*
 * Pairs a login with a password as one result value.
 */
package com.work.api.model

data class RecoveryChangePasswordResult(
    val login: String,
    val password: String,
)
