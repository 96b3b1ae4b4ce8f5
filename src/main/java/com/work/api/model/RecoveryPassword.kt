/*
 * Groups a phone, a token and a password as one value.
 */
package com.work.api.model

data class RecoveryPassword(
    val phone: String,
    val token: String,
    val password: String,
)
