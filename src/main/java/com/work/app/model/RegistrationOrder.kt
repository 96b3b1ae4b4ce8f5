/*
 * Java-serializable registration request data; promoCode is the only nullable field.
 */
package com.work.app.model

import java.io.Serializable

data class RegistrationOrder(
    val code: String,
    val phone: String,
    val currency: BetCurrency,
    val messageId: String,
    val promoCode: String?,
) : Serializable
