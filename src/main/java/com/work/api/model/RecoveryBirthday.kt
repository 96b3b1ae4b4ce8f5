/*
 * Holds a date as three integers that are only validated when formatted.
 */
package com.work.api.model

data class RecoveryBirthday(
    val day: Int,
    val month: Int,
    val year: Int
)
