/*
 * Cash-out request with an id, an amount kept as text and an optional number.
 */
package com.work.api.model

import java.io.Serializable

data class CashOutIntent(
    val id: String,
    val number: Long?,
    val amount: String,
) : Serializable
